/*
 * Form screen that sends a tale, with an optional picture, to the server. The pick button asks for
 * any image through ACTION_GET_CONTENT. onActivityResult stores the chosen Uri in imageUri and
 * previews it. On submit, the text fields go either as a SubmiteTale JSON model when no picture is
 * held, or as text/plain parts plus an image part through submitUpload. Both paths yield a
 * LiveData that the same observer reads, with code 200 meaning success.
 */
package com.fenrevia.baobab.view.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.SubmiteTale
import com.fenrevia.baobab.responses.SubmitTalesResponse
import com.fenrevia.baobab.viewmodel.SubmitTaleViewModel

import dmax.dialog.SpotsDialog
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SubmiteTalesActivity : AppCompatActivity() {
    private lateinit var viewModel: SubmitTaleViewModel
    /**
     * Stays null until a pick succeeds and is only ever assigned in onActivityResult. A later pick
     * overwrites it.
     */
    private var imageUri: Uri? = null

    companion object {
        /**
         * Request code that onActivityResult matches, so it handles only the result of its own
         * image pick.
         */
        private const val PICK_IMAGE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submite_tales)

        viewModel = ViewModelProviders.of(this).get(SubmitTaleViewModel::class.java)

        findViewById<Button>(R.id.btn_pick_tale_image).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, PICK_IMAGE)
        }

        findViewById<Button>(R.id.btn_submit_tale).setOnClickListener {
            val title = findViewById<AppCompatEditText>(R.id.ed_tale_title).text.toString()
            val content = findViewById<AppCompatEditText>(R.id.ed_tale_content).text.toString()
            val author = findViewById<AppCompatEditText>(R.id.ed_tale_author).text.toString()
            val instagram = findViewById<AppCompatEditText>(R.id.ed_tale_instagram).text.toString()
            val twitter = findViewById<AppCompatEditText>(R.id.ed_tale_twitter).text.toString()

            val dialog = SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Submitting Tale")
                .setCancelable(false)
                .build()
            dialog.show()

            // Without a picked picture the tale goes as JSON, with one as a multipart upload.
            val uri = imageUri
            // The field was copied into the local uri first, so the else branch can use it as
            // non-null.
            val data = if (uri == null) {
                val tale = SubmiteTale()
                tale.title = title
                tale.content = content
                tale.author = author
                tale.instagram = instagram
                tale.twitter = twitter
                viewModel.submitTale(tale)
            } else {
                // Reads the whole picture into memory as one byte array, which becomes the body of
                // the image part.
                val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                val image = RequestBody.create(MediaType.parse("image/*"), bytes)
                // The form field is named image. The file name is the Uri's last path segment, or
                // tale.jpg when the Uri has none.
                val file = MultipartBody.Part.createFormData("image", uri.lastPathSegment ?: "tale.jpg", image)
                // text() wraps each field as its own text/plain part, in the parameter order
                // submitUpload expects.
                viewModel.submitUpload(text(title), text(content), text(author), text(instagram), text(twitter), file)
            }

            // A null response (network failure or non-2xx) counts as a failure.
            data.observe(this, Observer<SubmitTalesResponse?> { response ->
                dialog.dismiss()
                // Success rests on the response code alone: 200 opens the dialog and any other
                // code shows the toast.
                if (response?.code == 200) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Successful")
                    builder.setMessage("Your tale has been submitted successfully." +
                            "If approved,it will show in the tales section of the app.")
                    builder.setPositiveButton("Okay") { _, _ -> finish() }
                    builder.create().show()
                } else {
                    Toast.makeText(this, "Error in submiting Tale? Try again", Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without a data Uri keeps whatever imageUri held before.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data?.data != null) {
            imageUri = data.data
            // setImageURI loads the preview straight from the picked Uri.
            findViewById<ImageView>(R.id.img_tale_picked).setImageURI(imageUri)
        }
    }

    /**
     * Builds one text/plain request body for a form field of the multipart upload.
     */
    private fun text(value: String): RequestBody = RequestBody.create(MediaType.parse("text/plain"), value)
}
