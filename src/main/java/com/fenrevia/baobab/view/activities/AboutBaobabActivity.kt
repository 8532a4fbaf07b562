/*
 * Info screen whose tap handler opens help pages and social profiles through ACTION_VIEW intents.
 * onClick maps each known view id to a URL and a launch helper. The Instagram helper first targets
 * the Instagram app and falls back to any viewer. The Facebook helper checks whether the app is
 * installed, but sends the same intent either way.
 */
package com.fenrevia.baobab.view.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenrevia.baobab.R

class AboutBaobabActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_baobab)


    }

    /**
     * A null view or an id not listed here matches no branch, so the tap does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_fag -> openBrowser("http://app.example/faqs-app/")
            R.id.tv_privacy -> openBrowser("http://app.example/privacy-policy-app/")
            R.id.tv_terms_of_us -> openBrowser("http://app.example/terms-of-use-app/")
            R.id.img_facebook -> OpenFacebook("https://www.facebook.com/exampleapp")
            R.id.image_twitter -> openBrowser("https://twitter.com/example_app")
            R.id.img_instagram -> openInstagram("https://www.instagram.com/example_app")


        }

    }


    private fun openInstagram(url: String) {
        val uri = Uri.parse(url)
        val likeIng = Intent(Intent.ACTION_VIEW, uri)

        // Restricting the intent to this package makes startActivity throw
        // ActivityNotFoundException when the app is missing. The catch then retries without a
        // package, so any browser can open the URL.
        likeIng.setPackage("com.instagram.android")

        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

    }

    private fun OpenFacebook(url: String) {
        try {

            // getPackageInfo throws when the package is absent. Both the try and the catch launch
            // an identical unrestricted intent, so the check changes nothing about which app
            // opens.
            this.packageManager.getPackageInfo("com.facebook.katana", 0)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (e: Exception) {
            // no Facebook app found

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }


    }

    private fun openBrowser(url: String) {
        // Any exception from startActivity goes straight to the caller here, with no fallback.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
