// Stand-in for Firebase Dynamic Links' link and its builder: the long link is the domain prefix with
// the deep link and the app parameters as query parameters.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink(val uri: Uri) {
    class AndroidParameters(val packageName: String) {
        class Builder(private val packageName: String) {
            fun build() = AndroidParameters(packageName)
        }
    }

    class IosParameters(val bundleId: String, val appStoreId: String?) {
        class Builder(private val bundleId: String) {
            private var appStoreId: String? = null
            fun setAppStoreId(id: String) = apply { appStoreId = id }
            fun build() = IosParameters(bundleId, appStoreId)
        }
    }

    class Builder(private val links: FirebaseDynamicLinks) {
        private var link: Uri? = null
        private var prefix = ""
        private var android: AndroidParameters? = null
        private var ios: IosParameters? = null
        private var longLink: Uri? = null

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = apply { this.prefix = prefix }
        fun setAndroidParameters(parameters: AndroidParameters) = apply { android = parameters }
        fun setIosParameters(parameters: IosParameters) = apply { ios = parameters }
        fun setLongLink(longLink: Uri) = apply { this.longLink = longLink }

        fun buildDynamicLink(): DynamicLink {
            val uri = Uri.parse("$prefix/").buildUpon().appendQueryParameter("link", link.toString())
            android?.let { uri.appendQueryParameter("apn", it.packageName) }
            ios?.let { uri.appendQueryParameter("ibi", it.bundleId).appendQueryParameter("isi", it.appStoreId) }
            return DynamicLink(uri.build())
        }

        /**
         * Returns an already-completed Task with a short link made on the device from a local
         * counter, in this stub. The Firebase library instead asks its service for the short link,
         * and its task completes later.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            Tasks.forResult(ShortDynamicLink(links.shorten(longLink ?: buildDynamicLink().uri)))
    }
}
