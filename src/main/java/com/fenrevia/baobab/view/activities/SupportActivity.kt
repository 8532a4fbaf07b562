/*
 * Collects a subject and message on a support form and hands them to an email app chosen by the
 * user. The send button reads the form, and sendEmail builds a plain-text ACTION_SEND intent and
 * launches it through the system chooser.
 */
package com.fenrevia.baobab.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenrevia.baobab.R

class SupportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)

        // Each field is read and trimmed of surrounding whitespace only when the button is tapped,
        // so the latest text is always used.
        findViewById<Button>(R.id.sendEmailBtn).setOnClickListener {
            val recipient = findViewById<EditText>(R.id.recipientEt)
            val recipientTxt = recipient.text.toString().trim()
            val subject = findViewById<EditText>(R.id.subjectEt)
            val subjectTxt = subject.text.toString().trim()
            val message = findViewById<EditText>(R.id.messageEt)
            val messageTxt = message.text.toString().trim()
            sendEmail("support@storyapp.example", subjectTxt, messageTxt)
        }
    }

    private fun sendEmail(recipient: String, subject: String, message: String) {
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.data = Uri.parse("mailto:")
        mIntent.type = "text/plain"
        // EXTRA_EMAIL expects an array of addresses, which is why the single recipient is wrapped.
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        mIntent.putExtra(Intent.EXTRA_TEXT, message)

        // If starting the chooser throws, the exception's message is shown as a long toast instead
        // of crashing the screen.
        try {
            //start email intent
            startActivity(Intent.createChooser(mIntent, "Choose Email Client..."))
        }
        catch (e: Exception){
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

}
