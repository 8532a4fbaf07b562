/*
 * Tests the tales flow. The main screen's tales section must list the tales, refresh on pull and
 * open a tale on tap. The tale screen, built from string extras, must show content, author, title
 * and stars. The star must like and unlike the tale through /v1/favorite, and the heart must save
 * it to Room so FavoritesActivity lists it. Share must send a text with a dynamic short link, and
 * a tale must open from a dynamic link. The wind map serves both as the extras that open a tale
 * and as the expected read-back, and requests collects every server request so several checks can
 * filter it.
 */
package com.fenrevia.baobab

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenrevia.baobab.base.getDb
import com.fenrevia.baobab.view.activities.FavoritesActivity
import com.fenrevia.baobab.view.activities.TailsActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class TalesTest : AppTest() {

    /**
     * linkedMapOf keeps the keys in order. img is empty and content is HTML, which the screens
     * must show without tags.
     */
    private val wind = linkedMapOf("img" to "", "title" to "The Baobab and the Wind", "author" to "Amina Diallo", "id" to "2",
        "likes" to "7", "content" to "<p>The wind boasted it could bend any tree. The baobab only spread its roots deeper and waited.</p>")
    /**
     * takeRequest removes each request from the server's queue, so requests keeps them for every
     * later filter.
     */
    private val requests = mutableListOf<RecordedRequest>()

    private fun received(path: String): List<RecordedRequest> {
        // A zero timeout makes takeRequest return null once the queue is empty, and the elvis
        // break then ends the loop.
        while (true) requests += server.takeRequest(0, TimeUnit.MILLISECONDS) ?: break
        return requests.filter { it.path == path }
    }

    /**
     * Every entry becomes a String extra. The defaults open the wind tale.
     */
    private fun read(extras: Map<String, String> = wind): TailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TailsActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(TailsActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the same six keys back as String extras, so equality with wind means all of them were
     * passed as strings.
     */
    private fun extras(intent: Intent) = wind.keys.associateWith { intent.getStringExtra(it) }

    /**
     * Gives the drawable resource the button's background was created from, through Robolectric's
     * shadow of the Drawable.
     */
    private fun star(star: View) = shadowOf(star.background).createdFromResId

    /** Taps the tale's star and waits for it to fill. */
    private fun like(tale: Activity) = tale.findViewById<ImageButton>(R.id.imageView)
        .apply { performClick(); idleUntil { star(this) == R.drawable.ic_star_filled } }

    /** The one tale saved in Room, as the extras that open it. */
    private fun savedTale() = valueOf(getDb().quotesDao().getAllFavTails()) { it.isNotEmpty() }.single()
        .run { mapOf("img" to imageUrl, "title" to title, "author" to author, "id" to id, "likes" to total_likes, "content" to content) }

    private fun share(tale: Activity): String {
        tale.findViewById<View>(R.id.tails_share).performClick()
        var sent: Intent? = null
        // The elvis keeps the first intent found, so later polling rounds do not pop and replace
        // it.
        idleUntil { sent = sent ?: shadowOf(tale).nextStartedActivity; sent != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals("text/plain", sent!!.type)
        return sent!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun talesSectionListsTheServersTalesRefreshesOnPullAndATapOpensTheTale() {
        // AppTest's openSection opens the tales section of the main screen.
        val main = openSection(R.id.nav_tales, R.id.tailsRecyclerView)
        val list = main.findViewById<RecyclerView>(R.id.tailsRecyclerView)
        val progress = main.findViewById<View>(R.id.tailsProgressBar)
        val stories = "/v1/stories/$DEVICE"
        // The first load is expected to make two requests to the device's stories path and show
        // four rows with the progress bar hidden.
        idleUntil { list.childCount == 4 && received(stories).size == 2 && progress.visibility == View.GONE }
        // Each row reads as its title followed by its like count.
        assertEquals(listOf("The Patient Tortoise 12", "The Baobab and the Wind 7", "Two Brothers and a Gourd 3", "The Weaver Bird's Nest 0"),
            (0 until 4).map { list.getChildAt(it).run { "${text(R.id.tv_tails_tittle)} ${text(R.id.tv_ratting)}" } })

        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_tale)
        // A pull gesture is not simulated. The refresh listener is read from SwipeRefreshLayout's
        // private mListener field by reflection, so this line depends on that field name.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The progress bar must show as soon as onRefresh returns.
        assertEquals(View.VISIBLE, progress.visibility)
        // The refresh makes exactly one more stories request (three in all) and must end with the
        // spinner and the progress bar hidden.
        idleUntil { received(stories).size == 3 && !swipe.isRefreshing && progress.visibility == View.GONE }

        // The second row is the wind tale, so the intent it starts must carry exactly wind's
        // extras.
        list.getChildAt(1).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(TailsActivity::class.java.name, open.component!!.className)
        assertEquals(wind, extras(open))
    }

    @Test
    fun taleScreenShowsTheContentAuthorTitleAndStars() {
        val tale = read()
        // The HTML content must show as plain text, without the <p> tags.
        assertEquals("The wind boasted it could bend any tree. The baobab only spread its roots deeper and waited.",
            tale.text(R.id.content_web).trim())
        assertEquals("by:Amina Diallo", tale.text(R.id.tv_tails_autor))
        assertEquals("The Baobab and the Wind", tale.text(R.id.tv_dt_tittle))
        assertEquals("7 Star(s)", tale.text(R.id.dt_stars))
    }

    @Test
    fun starLikesTheTaleOnTheServerThenFillsTheStarAndCountsTheLike() {
        val tale = read()
        like(tale)
        // Exactly one request to /v1/favorite is expected.
        val sent = received("/v1/favorite").single()
        assertEquals("POST", sent.method)
        // The body is read from a clone so the recorded buffer is not consumed. Gson parses it
        // into a map of strings.
        assertEquals(mapOf("id" to "2", "device_id" to DEVICE, "type" to "story"),
            Gson().fromJson(sent.body.clone().readUtf8(), Map::class.java))
        // The star count rises from 7 to 8 after the like.
        assertEquals("8 Star(s)", tale.text(R.id.dt_stars))
    }

    @Test
    fun starTappedAgainTakesTheLikeBackAndEmptiesTheStar() {
        val button = like(read())
        button.performClick()
        // Only the emptied star is checked here, not the count or any request.
        idleUntil { star(button) == R.drawable.ic_star_no_fill }
    }

    @Test
    fun heartSavesTheTaleWhichFavouritesListAndOpen() {
        read().findViewById<View>(R.id.tails_fav).performClick()
        // The toast must already show when the click returns.
        assertEquals("You have added this tale to your favorites", ShadowToast.getTextOfLatestToast())

        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        idleUntil { favorites.findViewById<RecyclerView>(R.id.favtailsRecyclerView)?.childCount == 1 }
        assertEquals(wind, savedTale())
        val row = favorites.findViewById<RecyclerView>(R.id.favtailsRecyclerView).getChildAt(0)
        assertEquals("The Baobab and the Wind 7", "${row.text(R.id.tale_title)} ${row.text(R.id.tale_ratings)}")
        row.performClick()
        val open = shadowOf(favorites).nextStartedActivity
        assertEquals(TailsActivity::class.java.name, open.component!!.className)
        assertEquals(wind, extras(open))
    }

    @Test
    fun shareSendsTheTalesFirst60CharsAndAShortLinkToTheTale() {
        // The tale's text without tags is cut to 60 characters ("The wind ... only spr" is 60) and
        // followed by "...:". Then come a newline, the app line and another newline.
        val head = "The wind boasted it could bend any tree. The baobab only spr...:\nRead the full Story on the Boabab App\n"
        val text = share(read())
        // The text is passed as the assertion message, so a failure prints the whole shared text.
        assertTrue(text, text.startsWith(head) && text.removePrefix(head).startsWith("https://links.storyapp.example/"))
        val link = FirebaseDynamicLinks.getInstance()
            .getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(text.removePrefix(head)))).result.link!!
        assertEquals("2", link.getQueryParameter("id"))
        assertEquals("The Baobab and the Wind", link.getQueryParameter("title"))
    }

    @Test
    fun shareSendsATaleUnder60CharsWhole() {
        // "A <b>short</b> tale." becomes "A short tale.", which is 13 characters. It is under 60,
        // so it is sent whole with no "...".
        val text = share(read(wind + ("content" to "A <b>short</b> tale.")))
        assertTrue(text, text.startsWith("A short tale.:\nRead the full Story on the Boabab App\nhttps://links.storyapp.example/"))
    }

    /**
     * Builds a deep link with type=tale and every wind field as a query parameter, wraps it in a
     * long dynamic link, and opens the tale screen with ACTION_VIEW and no extras. The fields must
     * therefore come from the link. Polls until the title is filled, since the link is resolved
     * through a Task.
     */
    private fun fromLink(): TailsActivity {
        val deep = Uri.parse("https://www.storyapp.example").buildUpon().appendQueryParameter("type", "tale")
        wind.forEach { (key, value) -> deep.appendQueryParameter(key, value) }
        val link = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(deep.build())
            .setDomainUriPrefix("https://links.storyapp.example").buildDynamicLink().uri
        val intent = Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), TailsActivity::class.java)
        val tale = Robolectric.buildActivity(TailsActivity::class.java, intent).setup().get()
        idleUntil { tale.text(R.id.tv_dt_tittle).isNotEmpty() }
        return tale
    }

    @Test
    fun taleOpenedFromADynamicLinkShowsTheLinksTale() {
        val tale = fromLink()
        assertEquals("The Baobab and the Wind", tale.text(R.id.tv_dt_tittle))
        assertEquals("by:Amina Diallo", tale.text(R.id.tv_tails_autor))
        assertEquals("7 Star(s)", tale.text(R.id.dt_stars))
        assertEquals("The wind boasted it could bend any tree. The baobab only spread its roots deeper and waited.",
            tale.text(R.id.content_web).trim())
    }

    @Test
    fun taleOpenedFromADynamicLinkIsLikedAndSavedWithTheLinksFields() {
        val tale = fromLink()
        like(tale)
        // The like must send the id taken from the link.
        assertEquals("2", Gson().fromJson(received("/v1/favorite").single().body.clone().readUtf8(), Map::class.java)["id"])
        assertEquals("8 Star(s)", tale.text(R.id.dt_stars))
        tale.findViewById<View>(R.id.tails_fav).performClick()
        // The saved favourite must hold all of the link's fields, including the empty img.
        assertEquals(wind, savedTale())
    }
}
