// Stand-in for Firebase Dynamic Links (not served here). The short-link server can't be had, so
// short links are made and resolved on the device; tasks complete through the real play-services Task.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    private val shortLinks = mutableMapOf<String, Uri>()

    fun createDynamicLink() = DynamicLink.Builder(this)

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData> {
        val data = intent?.data ?: return Tasks.forResult(null)
        val longLink = synchronized(shortLinks) { shortLinks[data.toString()] } ?: data
        val link = longLink.getQueryParameter("link") ?: return Tasks.forResult(null)
        return Tasks.forResult(PendingDynamicLinkData(Uri.parse(link)))
    }

    internal fun shorten(longLink: Uri): Uri = synchronized(shortLinks) {
        val short = Uri.parse("${longLink.scheme}://${longLink.authority}/${Integer.toString(shortLinks.size + 1, 36)}")
        shortLinks[short.toString()] = longLink
        short
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

class ShortDynamicLink(val shortLink: Uri?)

class PendingDynamicLinkData(val link: Uri?)
