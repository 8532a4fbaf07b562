// Stand-in for the app's REST API server (the real one can't be had here): serves api-data.json for tests.
package com.fenrevia.baobab.stubs

import com.fenrevia.baobab.configs.Constants
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.InputStreamReader
import java.net.InetAddress

/**
 * Answers the paths of QuotesApi under any base path (e.g. /v1/). Likes and submissions live in memory.
 * Submitted items are kept in [submissions] only; they do not show up in the listings.
 */
class ApiServer : Dispatcher() {
    private val gson = Gson()
    private val data: JsonObject = ApiServer::class.java.getResourceAsStream("/api-data.json")!!
        .use { gson.fromJson(InputStreamReader(it, Charsets.UTF_8), JsonObject::class.java) }

    /** "type:id" (type "story", "poem", ...) -> device ids that like that item. */
    private val likes = mutableMapOf<String, MutableSet<String>>()

    /** Accepted submissions: "kind" (quote/tale/poem) plus the fields sent. */
    val submissions: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return notFound()
        val seg = url.pathSegments().filter { it.isNotEmpty() }.let { if (it.firstOrNull() == "v1") it.drop(1) else it }
        val body = request.body.clone().readByteArray()
        return when {
            request.method == "GET" && seg == listOf("quote") -> ok(wrap(list("quotes").map(::quote)))
            request.method == "GET" && seg.size == 2 && seg[0] == "stories" -> ok(wrap(list("stories").map { story(it, seg[1]) }))
            request.method == "GET" && seg.size == 2 && seg[0] == "poems" -> ok(wrap(list("poems").map { poem(it, seg[1]) }))
            request.method == "GET" && seg == listOf("categories") -> ok(wrap(list("categories")))
            request.method == "POST" && seg == listOf("search") -> search(url.queryParameter("search") ?: "")
            request.method == "POST" && seg == listOf("quote", "add") -> addQuote(json(body))
            request.method == "POST" && seg == listOf("story", "add") -> addTale(request.getHeader("Content-Type") ?: "", body)
            request.method == "POST" && seg == listOf("poem", "add") -> addPoem(json(body))
            request.method == "POST" && seg == listOf("favorite") -> favorite(json(body))
            else -> notFound()
        }
    }

    // ---- item shapes ----

    private fun list(name: String): List<JsonObject> = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun str(o: JsonObject, k: String): String = o.get(k)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun quote(q: JsonObject) = obj(
        "id" to str(q, "id"), "quote" to str(q, "quote"), "country" to str(q, "country"),
        "category_name" to str(q, "category_name"), "sub_category" to str(q, "sub_category"),
        "author" to str(q, "author"), "image" to str(q, "image"))

    private fun likers(type: String, id: String) = likes.getOrPut("$type:$id") { mutableSetOf() }

    private fun story(s: JsonObject, device: String?): JsonObject {
        val id = str(s, "id")
        return obj("id" to id, "title" to str(s, "title"), "author" to str(s, "author"), "country" to str(s, "country"),
            "image_url" to str(s, "image_url"), "content" to str(s, "content"), "type" to "story",
            "total_likes" to (s.get("total_likes")?.asInt ?: 0) + likers("story", id).size,
            "isliked_by_device" to if (device != null && device in likers("story", id)) "1" else "0")
    }

    private fun poem(p: JsonObject, device: String?): JsonObject {
        val id = str(p, "id")
        return obj("id" to id, "title" to str(p, "title"), "author" to str(p, "author"), "country" to str(p, "country"),
            "category" to str(p, "category"), "type" to "poem", "content" to str(p, "content"),
            "isliked_by_device" to if (device != null && device in likers("poem", id)) "1" else "0")
    }

    // ---- endpoints ----

    private fun search(term: String): MockResponse {
        fun hit(o: JsonObject, vararg keys: String) = keys.any { str(o, it).contains(term, ignoreCase = true) }
        val result = obj(
            "stories" to arr(list("stories").filter { hit(it, "content", "title", "author") }.map { story(it, null) }),
            "poems" to arr(list("poems").filter { hit(it, "content", "title", "author") }.map { poem(it, null) }),
            "quotes" to arr(list("quotes").filter { hit(it, "quote", "title", "author") }.map(::quote)))
        return ok(obj("data" to result))
    }

    private fun addQuote(sent: Map<String, String>): MockResponse {
        if (sent["quote"].isNullOrBlank()) return ok(obj("code" to 422, "data" to obj("success" to "")))
        submissions += mapOf("kind" to "quote") + sent
        val by = sent["author"]?.takeIf { it.isNotBlank() } ?: "anonymous"
        return ok(obj("code" to 200, "data" to obj("success" to "Quote by $by received for review")))
    }

    private fun addTale(contentType: String, body: ByteArray): MockResponse {
        val sent = if (contentType.startsWith("multipart/", ignoreCase = true)) multipart(contentType, body) else json(body)
        if (sent["content"].isNullOrBlank()) return ok(obj("code" to 422, "data" to obj()))
        submissions += mapOf("kind" to "tale") + sent
        val id = (list("stories").maxOfOrNull { str(it, "id").toIntOrNull() ?: 0 } ?: 0) +
            submissions.count { it["kind"] == "tale" }
        val tale = obj("id" to id.toString(), "title" to (sent["title"] ?: ""), "author" to (sent["author"] ?: ""),
            "country" to "", "image_url" to (sent["image"] ?: ""), "content" to sent.getValue("content"),
            "type" to "story", "total_likes" to 0, "isliked_by_device" to "0")
        return ok(obj("code" to 200, "data" to obj("stories" to arr(listOf(tale)))))
    }

    private fun addPoem(sent: Map<String, String>): MockResponse {
        if (sent["content"].isNullOrBlank()) return ok(obj("data" to obj("success" to "")))
        submissions += mapOf("kind" to "poem") + sent
        val title = sent["title"]?.takeIf { it.isNotBlank() } ?: "Untitled"
        return ok(obj("data" to obj("success" to "Poem \"$title\" received for review")))
    }

    private fun favorite(sent: Map<String, String>): MockResponse {
        val id = sent["id"] ?: ""
        val device = sent["device_id"] ?: ""
        if (id.isBlank() || device.isBlank()) return ok(obj("likes" to 0))
        val set = likers(sent["type"] ?: "", id)
        val nowLikes = device !in set
        if (nowLikes) set.add(device) else set.remove(device)
        return ok(obj("likes" to if (nowLikes) 1 else 0))
    }

    // ---- request parsing ----

    /** A JSON object body as field -> text; anything unreadable counts as empty. */
    private fun json(body: ByteArray): Map<String, String> = try {
        val o = gson.fromJson(String(body, Charsets.UTF_8), JsonObject::class.java) ?: JsonObject()
        o.entrySet().filter { !it.value.isJsonNull }
            .associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }
    } catch (e: RuntimeException) {
        emptyMap()
    }

    /** multipart/form-data: text parts by name; a file part gives its file name and "<name>_bytes". */
    private fun multipart(contentType: String, body: ByteArray): Map<String, String> {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1) ?: return emptyMap()
        val text = String(body, Charsets.ISO_8859_1) // one char per byte, so sizes stay exact
        val out = mutableMapOf<String, String>()
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val headers = part.substring(0, split)
            val content = part.substring(split + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val file = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (file != null) {
                out[name] = file
                out["${name}_bytes"] = content.length.toString()
            } else {
                out[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            }
        }
        return out
    }

    // ---- JSON building ----

    private fun obj(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        for ((k, v) in pairs) when (v) {
            is JsonElement -> add(k, v)
            is Number -> addProperty(k, v)
            else -> addProperty(k, v.toString())
        }
    }

    private fun arr(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun wrap(items: List<JsonElement>) = obj("data" to arr(items))

    private fun ok(o: JsonObject) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(o))

    private fun notFound() = MockResponse().setResponseCode(404)

    companion object {
        /** Starts a server on loopback answering with [api] and points Constants.baseurl at its /v1/. */
        fun start(api: ApiServer = ApiServer()): MockWebServer {
            val server = MockWebServer()
            server.setDispatcher(api)
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            Constants.baseurl = server.url("/v1/").toString()
            return server
        }
    }
}
