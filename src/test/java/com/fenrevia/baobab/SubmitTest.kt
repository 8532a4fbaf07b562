/*
 * Tests the three submit screens for poems, quotes and tales. Each test types into EditTexts by id
 * and clicks the submit button. It then expects a ProgressDialog with a "Submitting ..." message,
 * followed by a different AlertDialog titled "Successful" that replaces it. What arrived is
 * checked through api.submissions, a list of string maps with a "kind" entry. A tale with a picked
 * picture must go as multipart, one without as JSON. An empty form on any screen must give an
 * error toast and record nothing.
 */
package com.fenrevia.baobab

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.fenrevia.baobab.view.activities.SubmitPoemsActivity
import com.fenrevia.baobab.view.activities.SubmitQuotesActivity
import com.fenrevia.baobab.view.activities.SubmiteTalesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class SubmitTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume, so its views are ready for
     * typing.
     */
    private fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().get()

    /**
     * Each pair is an EditText id and the text to set on it. The lookup fails if the id names
     * another kind of view.
     */
    private fun Activity.type(vararg fields: Pair<Int, String>) {
        for ((id, text) in fields) findViewById<EditText>(id).setText(text)
    }

    /** Clicks [button]; returns the progress dialog it shows, checking its message. */
    private fun Activity.submit(button: Int, message: String): ProgressDialog {
        findViewById<View>(button).performClick()
        // Takes the most recently shown dialog. The cast requires the click to have shown the
        // ProgressDialog synchronously.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(progress.isShowing)
        assertEquals(message, shadowOf(progress).message)
        return progress
    }

    /** Waits for the success dialog that replaces [progress]; returns it. */
    private fun successAfter(progress: ProgressDialog): AlertDialog {
        // ProgressDialog is an AlertDialog, so getLatestAlertDialog first returns the progress
        // itself. The identity check polls until a different dialog has been shown.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() !== progress }
        val success = ShadowAlertDialog.getLatestAlertDialog()
        // The progress dialog must already be dismissed when the success dialog appears.
        assertFalse(progress.isShowing)
        assertTrue(success.isShowing)
        assertEquals("Successful", shadowOf(success).title)
        return success
    }

    @Test
    fun poemIsSentAndOkayOnTheSuccessDialogClosesTheScreen() {
        val activity = open(SubmitPoemsActivity::class.java)
        activity.type(R.id.ed_poem_title to "Dusk", R.id.ed_poem_content to "The sun sinks low", R.id.ed_poem_author to "Ama",
            R.id.ed_poem_instagram to "@ama.poems", R.id.ed_poem_twitter to "@ama_writes")
        val success = successAfter(activity.submit(R.id.btn_submit_peom, "Submitting Peom"))
        // Exactly one submission is expected, with every typed field under its own key.
        assertEquals(listOf(mapOf("kind" to "poem", "title" to "Dusk", "content" to "The sun sinks low", "author" to "Ama",
            "instagram" to "@ama.poems", "twitter" to "@ama_writes")), api.submissions)
        // The screen must stay open until OK is pressed, and close only afterwards.
        assertFalse(activity.isFinishing)
        success.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
    }

    @Test
    fun quoteIsSentWithThePickedCategoryId() {
        val activity = open(SubmitQuotesActivity::class.java)
        val spinner = activity.findViewById<Spinner>(R.id.spinner_quote_category)
        // Polls until the spinner holds five categories, since they are not there right after
        // setup.
        idleUntil { spinner.adapter?.count == 5 }
        assertEquals("Love", spinner.adapter.getItem(2))
        spinner.setSelection(2)
        activity.type(R.id.ed_quote_content to "Kindness is a language", R.id.ed_quote_author to "Ama", R.id.ed_quote_country to "Ghana")
        successAfter(activity.submit(R.id.btn_submit_quote, "Submitting Quote"))
        val sent = api.submissions.single()
        assertEquals("quote", sent["kind"])
        assertEquals("Kindness is a language", sent["quote"])
        // Position 2 ("Love") must send sub_category_id "3", so the value sent is the category's
        // id and not the spinner index.
        assertEquals("3", sent["sub_category_id"])
        assertEquals("Ghana", sent["country"])
    }

    @Test
    fun taleWithoutAPictureIsSentAsJson() {
        val activity = open(SubmiteTalesActivity::class.java)
        activity.type(R.id.ed_tale_title to "The Well", R.id.ed_tale_content to "Water remembers", R.id.ed_tale_author to "Kofi")
        successAfter(activity.submit(R.id.btn_submit_tale, "Submitting Tale"))
        // The first recorded request must be the tale upload to /v1/story/add.
        val request = server.takeRequest()
        assertEquals("/v1/story/add", request.path)
        assertTrue(request.getHeader("Content-Type")!!.startsWith("application/json"))
        val sent = api.submissions.single()
        assertEquals(listOf("tale", "The Well", "Water remembers", "Kofi"), listOf(sent["kind"], sent["title"], sent["content"], sent["author"]))
    }

    @Test
    fun taleWithAPickedPictureIsUploadedAsMultipart() {
        val activity = open(SubmiteTalesActivity::class.java)
        activity.findViewById<View>(R.id.btn_pick_tale_image).performClick()
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
        val png = File.createTempFile("tale", ".png", activity.cacheDir)
        // Writes an 8 by 8 ARGB bitmap as PNG. The quality of 100 does not affect PNG, which is
        // lossless.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A non-empty file keeps the later byte-count check meaningful.
        assertTrue(png.length() > 0)
        // A picker answers with a content:// Uri; its bytes are the written PNG file's.
        val picked = Uri.parse("content://com.example.pictures/${png.name}")
        // Makes the content resolver open the temp file for this Uri. The supplier runs on each
        // open, so every read gets a fresh stream.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        // Delivers the picker's answer to the activity's result handling, as a real picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        activity.type(R.id.ed_tale_title to "The Well", R.id.ed_tale_content to "Water remembers")
        successAfter(activity.submit(R.id.btn_submit_tale, "Submitting Tale"))
        assertTrue(server.takeRequest().getHeader("Content-Type")!!.startsWith("multipart/"))
        val sent = api.submissions.single()
        assertEquals("Water remembers", sent["content"])
        // The recorded name and byte count must match the written file, so the whole picked file
        // was uploaded.
        assertEquals(png.name, sent["image"])
        assertEquals(png.length().toString(), sent["image_bytes"])
    }

    @Test
    fun anEmptySubmissionIsRefusedWithAnErrorToastOnEachScreen() {
        // Each triple holds the screen, its submit button and the word used in its progress and
        // error messages.
        val screens = listOf(
            Triple(SubmitPoemsActivity::class.java, R.id.btn_submit_peom, "Peom"),
            Triple(SubmitQuotesActivity::class.java, R.id.btn_submit_quote, "Quote"),
            Triple(SubmiteTalesActivity::class.java, R.id.btn_submit_tale, "Tale"))
        for ((screen, button, kind) in screens) {
            val progress = open(screen).submit(button, "Submitting $kind")
            // The error toast reads "Error in submiting <kind>? Try again" for each screen.
            idleUntil { ShadowToast.getTextOfLatestToast() == "Error in submiting $kind? Try again" }
            assertFalse(progress.isShowing)
        }
        // None of the three empty forms may reach the server.
        assertTrue(api.submissions.isEmpty())
    }
}
