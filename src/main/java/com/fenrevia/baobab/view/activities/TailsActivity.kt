/*
 * Shows one tale and lets the user favourite, like and share it. The tale's fields arrive as
 * intent extras keyed by the string fields below. When the screen is opened from a Firebase
 * dynamic link, getLinks instead copies the link's query parameters into those same extras and
 * renders them once the link resolves. addtoFavTails, like and shareLink all read the tale back
 * from the extras, so they see link data only after getLinks' success listener has run. Sharing
 * takes two asynchronous steps: shareLink builds a long dynamic link, and shortenLink shortens it
 * and opens the share sheet.
 */
package com.fenrevia.baobab.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.fenrevia.baobab.R
import com.fenrevia.baobab.base.MyApplication
import com.fenrevia.baobab.model.LikeModel
import com.fenrevia.baobab.model.TailsModel
import com.fenrevia.baobab.viewmodel.TailsViewModel

class TailsActivity : AppCompatActivity(){
    //For dynamic linking
    var id:String = "id"
    /**
     * These six values act both as intent extra keys and as query parameter names in shared links.
     * shareLink writes the tale under them and getLinks reads it back, so renaming one stops older
     * shared links from filling that field.
     */
    var title:String = "title"
    var author:String = "author"
    var likes:String = "likes"
    var img:String = "img"
    var content:String = "content"

    var mimeType: String? = null
    var encoding: String? = null



    var likeModel: LikeModel = LikeModel()
    var tailsModel: TailsModel? = null

    var check:Boolean = false
    private lateinit var viewModel: TailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tails)

        viewModel = ViewModelProviders.of(this).get(TailsViewModel::class.java)


        mimeType = "text/html"
        encoding = "UTF-8"

        val tls = intent.getStringExtra(title)

        // Only a non-empty title extra fills the views here; otherwise they stay empty unless
        // getLinks fills them from a dynamic link.
        if (tls!=null && tls.length!=0 ) {

                 Glide.with(this)
                     .load(intent.getStringExtra(img))
                     .into(findViewById(R.id.content_img))
            val contents = intent.getStringExtra(content)
            // The content extra holds HTML, and fromHtml turns it into styled text for the
            // TextView.
            findViewById<TextView>(R.id.content_web).text = Html.fromHtml(contents)
            findViewById<TextView>(R.id.tv_tails_autor).text =
                "by:" + intent.getStringExtra(author)
            findViewById<TextView>(R.id.tv_dt_tittle).text = intent.getStringExtra(title)
            findViewById<TextView>(R.id.dt_stars).text =
                intent.getStringExtra(likes) + " Star(s)"
        }


        findViewById<ImageView>(R.id.tails_share).setOnClickListener { shareLink() }

        findViewById<ImageButton>(R.id.imageView).setOnClickListener { like() }

        // Pressing the heart swaps its icon to the outline. Returning false leaves the touch
        // unconsumed, so the view's other handling of it still runs.
        findViewById<ImageView>(R.id.tails_fav).setOnTouchListener{ v, event ->
            if(event.action == MotionEvent.ACTION_DOWN){
                findViewById<ImageView>(R.id.tails_fav).setImageResource(R.drawable.ic_heart_outline)
            }
            false
        }
        // This runs on every launch and only changes the screen when the intent carries a dynamic
        // link.
        getLinks()
    }

    /**
     * A fresh TailsModel is built from the current extras on each call, so a tale opened from a
     * link is saved with the link's fields.
     */
    fun addtoFavTails(view: View) {

            tailsModel = TailsModel()
            tailsModel!!.title = intent.getStringExtra(title)
            tailsModel!!.content = intent.getStringExtra(content)
            tailsModel!!.author = intent.getStringExtra(author)
            tailsModel!!.imageUrl = intent.getStringExtra(img)
            tailsModel!!.total_likes = intent.getStringExtra(likes)
            tailsModel!!.id = intent.getStringExtra(id)

            viewModel.saveFavTails(tailsModel!!)
            Toast.makeText(this, "You have added this tale to your favorites", Toast.LENGTH_LONG)
                    .show()


    }

    private fun like() {
        likeModel = LikeModel()
        likeModel.id = intent.getStringExtra(id)
        // The !! throws if the application has not set a device id yet.
        likeModel.device_id = MyApplication.deviceId!!
        likeModel.type = "story"
        val liking = viewModel.like(likeModel)
        // The view model may return null, and then the tap has no visible effect.
        if (liking != null) {
            liking.observe(this, Observer { likeResponse ->
                if (likeResponse.likes!! == 1) {
                    // is liked
                    findViewById<ImageButton>(R.id.imageView)
                        .setBackgroundResource(R.drawable.ic_star_filled)
                    // The shown count is the likes extra plus one, e.g. an extra of "4" shows "5
                    // Star(s)". The extra must parse as an integer or toInt throws.
                    findViewById<TextView>(R.id.dt_stars).text = likesCount(intent.getStringExtra(likes).toInt()).toString() + " Star(s)"


                    Log.e("Liked", "called")
                } else {
                    //not liked
                    findViewById<ImageButton>(R.id.imageView).setBackgroundResource(R.drawable.ic_star_no_fill)
                    Log.e("else", "called")
                }
            })
        }

    }

    /**
     * Adds one to the count, matching the star the current like just added.
     */
    private fun likesCount(likeCount: Int): Int {
        return likeCount + 1
    }

    fun shareLink() {
        // Tags are stripped so that only plain text goes into the link.
        val html_data = Html.fromHtml(intent.getStringExtra(content)).toString()
        // Every field is URL-encoded so that spaces, ampersands and HTML cannot break the query
        // string. The content is cut to 3500 characters plus "..." to keep the long link bounded.
        val dynamicLink = FirebaseDynamicLinks.getInstance()
            .createDynamicLink()

            .setLink(Uri.parse("https://www.storyapp.example?type=tale&id=${Uri.encode(intent.getStringExtra(id))}&author=${Uri.encode(intent.getStringExtra(author))}&img=${Uri.encode(intent.getStringExtra(img))}&title=${Uri.encode(intent.getStringExtra(title))}&likes=${Uri.encode(intent.getStringExtra(likes))}&content=${Uri.encode(truncate(html_data, 3500))}"))
            .setDomainUriPrefix("https://links.storyapp.example")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("com.fenrevia.baobab").build())
            .setIosParameters(
                DynamicLink.IosParameters.Builder("fenrevia.Baobab")
                .setAppStoreId("YOUR_APP_STORE_ID").build()).buildDynamicLink()



        val dynamicLinkUri = dynamicLink.uri

        // The long link is only built here; shortening and sharing happen later in the completion
        // listener.
        shortenLink(dynamicLinkUri)

    }


    /**
     * On a failed task nothing is shown, so the share tap silently does nothing.
     */
    private fun shortenLink(linkUri: Uri) {
        FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLongLink(linkUri)
            .buildShortDynamicLink()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // The preview is the first 60 plain-text characters plus "...", followed by
                    // the short link.
                    val htmlData = Html.fromHtml(intent.getStringExtra(content)).toString()
                    val shortLink = task.result?.shortLink
                    val message = "${truncate(htmlData, 60)}:\nRead the full Story on the Boabab App\n$shortLink"
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                    shareIntent.type = "text/plain"
                    startActivity(shareIntent)

                }
            }
    }

    /**
     * The result can be up to len plus three characters long. For example, truncate("abcdef", 3)
     * returns "abc...", while a string of exactly len characters is returned unchanged.
     */
    fun truncate(str: String, len: Int): String {
        if (str.length > len) {
            val sub = str.substring(0, len)
            return "$sub..."
        }
        return str
    }

    /**
     * The success listener gets null when the intent carries no dynamic link, and then the screen
     * is left as onCreate set it.
     */
    fun getLinks(){
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)


                if (pendingDynamicLinkData != null) {
                    val deepLink: Uri? = pendingDynamicLinkData.link
                    // Like, favourite and share read the tale from the extras, so the link's fields become them.
                    listOf(id, title, author, likes, img, content).forEach { intent.putExtra(it, deepLink?.getQueryParameter(it)) }
                    // getQueryParameter returns decoded values, so the fields encoded by shareLink
                    // come back in their original form.
                    Glide.with(this)
                        .load(deepLink?.getQueryParameter(img).toString())
                        .into(findViewById(R.id.content_img))

                    findViewById<TextView>(R.id.content_web).text = Html.fromHtml(deepLink?.getQueryParameter(content).toString())
                    findViewById<TextView>(R.id.tv_tails_autor).text =
                        "by:" + (deepLink?.getQueryParameter(author).toString())
                    findViewById<TextView>(R.id.tv_dt_tittle).text = deepLink?.getQueryParameter(title).toString()
                    findViewById<TextView>(R.id.dt_stars).text =
                        deepLink?.getQueryParameter(likes).toString() + " Star(s)"
                }
            }
            .addOnFailureListener(this) { e -> Log.w("Tales", "getDynamicLink:onFailure", e) }
    }

}
