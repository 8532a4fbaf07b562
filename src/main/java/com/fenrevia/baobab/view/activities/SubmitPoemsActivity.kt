/*
 * Collects a poem's title, content, author and Instagram and Twitter handles from a form and
 * submits them through the view model, then reports the outcome. Each click on the submit button
 * reads the five fields, calls submitPoem and then shows a non-cancelable progress dialog, which
 * it stores in the dialog field. submitPoem observes what the view model returns. When a response
 * arrives, the observer dismisses that dialog and shows either a success alert that closes the
 * screen or an error toast.
 */
package com.fenrevia.baobab.view.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.SubmitPoemModel
import com.fenrevia.baobab.responses.SubmitPeomResponse
import com.fenrevia.baobab.viewmodel.QuotesViewModel

import dmax.dialog.SpotsDialog

class SubmitPoemsActivity : AppCompatActivity() {
    private lateinit var viewModel: QuotesViewModel
    /**
     * Holds the most recently submitted model and is replaced on every click.
     */
    var poem:SubmitPoemModel = SubmitPoemModel()
    /**
     * The progress dialog from the latest click. It is assigned only after submitPoem returns, and
     * the observer dismisses it.
     */
    lateinit var dialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_poems)

        // The view model is scoped to this activity, so it outlives configuration changes such as
        // rotation.
        viewModel = ViewModelProviders.of(this).get(QuotesViewModel::class.java)
        val button = findViewById<Button>(R.id.btn_submit_peom)
        // Fields are sent as typed, so empty strings are allowed. Each click starts a new
        // submission and attaches another observer.
        button.setOnClickListener {

            val title = findViewById<AppCompatEditText>(R.id.ed_poem_title)
            val peomContent = findViewById<AppCompatEditText>(R.id.ed_poem_content)
            val peomAuthor = findViewById<AppCompatEditText>(R.id.ed_poem_author)
            val peomInstagram = findViewById<AppCompatEditText>(R.id.ed_poem_instagram)
            val peomTwitter = findViewById<AppCompatEditText>(R.id.ed_poem_twitter)
            val titleStr = title.text.toString()
            val contentStr = peomContent.text.toString()
            val authorStr = peomAuthor.text.toString()
            val instagramStr = peomInstagram.text.toString()
            val twitterStr = peomTwitter.text.toString()

            //start posting process
            submitPoem(titleStr, contentStr, authorStr,instagramStr,twitterStr)

            //show a progress dialog while the poem is being submitted
            val tempDialog =SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Submitting Peom")
                .setCancelable(false)
                .build()
            tempDialog.show()
            dialog = tempDialog


        }
    }

    private fun submitPoem(
        titleStr: String,
        contentStr: String,
        authorStr: String,
        instagramStr: String,
        twitterStr: String
    ) {
        var peom = SubmitPoemModel()
        peom.title = titleStr
        peom.content = contentStr
        peom.author = authorStr
        peom.instagram = instagramStr
        peom.twitter = twitterStr

        this.poem = peom
        // A null result means there is nothing to observe, so no outcome is reported for this
        // click.
        val data = viewModel.submitPoem(this.poem)

        if (data != null){
            data.observe(this, object : Observer<SubmitPeomResponse>{
                override fun onChanged(t: SubmitPeomResponse?) {
                    // The observer assumes every emitted response is non-null, because !! throws
                    // on null.
                    val response = t!!.data
                    val success = response?.success
                    // A success value counts only when it is non-null and non-empty. For example,
                    // a missing data object or a success value of "" both fall through to the
                    // error toast.
                    if (!success.isNullOrEmpty()){
                        dialog.dismiss()
                        val builder = AlertDialog.Builder(this@SubmitPoemsActivity)
                        builder.setTitle("Successful")
                        builder.setMessage("Your peom has been sumitted successfully." +
                                "If approved,it will show in the peotry section of the app.")
                        // Tapping Okay finishes the activity and returns to the previous screen.
                        builder.setPositiveButton("Okay",DialogInterface.OnClickListener{ dialog, which ->
                            //close this screen
                            finish()
                        })
                        val alert = builder.create()
                        alert.show()
                    }else{
                        Toast.makeText(this@SubmitPoemsActivity,"Error in submiting Peom? Try again",Toast.LENGTH_LONG).show()
                        dialog.dismiss()
                    }
                }

            })
        }
    }
}
