/*
 * Form screen that sends a user's quote to the server. Categories come from the view model into a
 * spinner and are also kept in categories, which the submit handler uses to turn the spinner
 * position into a category id. Each submit tap builds a SubmitQuotesModel from the text fields,
 * shows a blocking progress dialog and observes a new submitQuote LiveData. A non-empty success
 * message opens a dialog that closes the screen; anything else shows a toast.
 */
package com.fenrevia.baobab.view.activities

import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.SubmitQuotesModel
import com.fenrevia.baobab.responses.Category
import com.fenrevia.baobab.responses.SubmitQuoteResponse
import com.fenrevia.baobab.viewmodel.QuotesViewModel

import dmax.dialog.SpotsDialog

class SubmitQuotesActivity : AppCompatActivity() {
    private lateinit var viewModel: QuotesViewModel
    /**
     * Starts empty and is replaced on every categories update, with a null update becoming an
     * empty list again.
     */
    private var categories: List<Category> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_quotes)

        // ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(QuotesViewModel::class.java)
        val spinner = findViewById<Spinner>(R.id.spinner_quote_category)
        // The spinner rows follow the order of categories, so a position indexes both.
        viewModel.getAllCategories().observe(this, Observer<List<Category>?> { list ->
            categories = list ?: emptyList()
            spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, categories.map { it.name })
        })

        findViewById<Button>(R.id.btn_submit_quote).setOnClickListener {
            val quote = SubmitQuotesModel()
            quote.quote = findViewById<AppCompatEditText>(R.id.ed_quote_content).text.toString()
            // getOrNull turns a position outside the list into a null id. For example, position -1
            // before the spinner has an adapter, or 0 while categories is empty, both give null
            // instead of throwing.
            quote.sub_category_id = categories.getOrNull(spinner.selectedItemPosition)?.id
            quote.author = findViewById<AppCompatEditText>(R.id.ed_quote_author).text.toString()
            quote.country = findViewById<AppCompatEditText>(R.id.ed_quote_country).text.toString()
            quote.instagram = findViewById<AppCompatEditText>(R.id.ed_quote_instagram).text.toString()
            quote.twitter = findViewById<AppCompatEditText>(R.id.ed_quote_twitter).text.toString()

            // With setCancelable(false) the user cannot dismiss the dialog; only the response
            // observer closes it.
            val dialog = SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Submitting Quote")
                .setCancelable(false)
                .build()
            dialog.show()

            // A null response (network failure or non-2xx) counts as a failure.
            viewModel.submitQuote(quote).observe(this, Observer<SubmitQuoteResponse?> { response ->
                dialog.dismiss()
                // Passes only when data.success is a non-empty string. A null response, null data
                // or a null or empty success all lead to the toast.
                if (!response?.data?.success.isNullOrEmpty()) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Successful")
                    builder.setMessage("Your quote has been submitted successfully." +
                            "If approved,it will show in the quotes section of the app.")
                    // The screen closes only from this button, so the success dialog stays up
                    // until the user confirms.
                    builder.setPositiveButton("Okay") { _, _ -> finish() }
                    builder.create().show()
                } else {
                    Toast.makeText(this, "Error in submiting Quote? Try again", Toast.LENGTH_LONG).show()
                }
            })
        }
    }
}
