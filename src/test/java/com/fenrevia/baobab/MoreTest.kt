/*
 * Checks what each entry of the More section and of the About and Support screens starts. Taps are
 * performed on real views, and the activity that would start is read back from Robolectric's
 * record of started intents rather than launched. Covers the four screen rows, rating through the
 * market link or the web page, sharing and e-mail through choosers, and the submit sheet with its
 * three submit screens and cancel button.
 */
package com.fenrevia.baobab

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.fenrevia.baobab.view.activities.AboutBaobabActivity
import com.fenrevia.baobab.view.activities.FavoritesActivity
import com.fenrevia.baobab.view.activities.SearchActivity
import com.fenrevia.baobab.view.activities.SubmitPoemsActivity
import com.fenrevia.baobab.view.activities.SubmitQuotesActivity
import com.fenrevia.baobab.view.activities.SubmiteTalesActivity
import com.fenrevia.baobab.view.activities.SupportActivity
import com.fenrevia.baobab.view.fragments.MoreFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MoreTest : AppTest() {

    /**
     * Opens the app on the More tab, then waits until the fragment in main_container is a
     * MoreFragment, since the tab's transaction is committed later.
     */
    private fun moreSection(): Activity {
        val activity = openSection(R.id.nav_more, R.id.lly_search)
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is MoreFragment }
        return activity
    }

    /**
     * Each call takes the next recorded started intent and removes it from the record, so a tap
     * that starts nothing returns null.
     */
    private fun Activity.click(id: Int): Intent? {
        findViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * A chooser carries the real intent in EXTRA_INTENT; this unwraps it and fails the test if it
     * is missing.
     */
    private fun Intent.target(): Intent = getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

    @Test
    fun moreRowsOpenTheirScreensRatingShareAndTheSubmitSheet() {
        val activity = moreSection()
        val screens = listOf(R.id.lly_search to SearchActivity::class.java, R.id.lly_fav to FavoritesActivity::class.java,
            R.id.lly_about to AboutBaobabActivity::class.java, R.id.lly_feedback to SupportActivity::class.java)
        // Each row must start an explicit intent naming its activity class.
        for ((row, screen) in screens) assertEquals(screen.name, activity.click(row)!!.component!!.className)

        // Robolectric is not checking activities in this test, so the market intent counts as
        // started even though nothing resolves it.
        val rate = activity.click(R.id.lly_rating)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=com.fenrevia.baobab", rate.dataString)

        val share = activity.click(R.id.lly_share_app)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.target().action)
        assertTrue(share.target().getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=com.fenrevia.baobab"))

        // The submit row only opens a dialog inside the app, so no activity start is recorded.
        assertEquals(null, activity.click(R.id.lly_submit))
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        val kinds = listOf(R.id.btn_poem to SubmitPoemsActivity::class.java, R.id.btn_quote to SubmitQuotesActivity::class.java,
            R.id.btn_tails to SubmiteTalesActivity::class.java)
        // Each sheet button must start its own submit screen.
        for ((button, screen) in kinds) {
            sheet.findViewById<View>(button)!!.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        sheet.findViewById<View>(R.id.btn_cancel)!!.performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun ratingWithoutAMarketAppOpensTheWebPage() {
        val app = RuntimeEnvironment.getApplication()
        val web = "http://play.google.com/store/apps/details?id=com.fenrevia.baobab"
        // With checkActivities on, starting an intent that no registered activity resolves throws.
        // A resolver is registered only for the web address, so the market intent fails and the
        // web intent is the one recorded.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.browser"; name = "Browser" } })
        val rate = moreSection().click(R.id.lly_rating)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The web address uses the http scheme; the comparison is exact.
        assertEquals(web, rate.dataString)
    }

    @Test
    fun aboutLinksOpenTheirPages() {
        val activity = Robolectric.buildActivity(AboutBaobabActivity::class.java).setup().get()
        // Each link view must start ACTION_VIEW for its own address, compared as an exact string.
        val links = listOf(R.id.tv_fag to "http://app.example/faqs-app/", R.id.tv_privacy to "http://app.example/privacy-policy-app/",
            R.id.tv_terms_of_us to "http://app.example/terms-of-use-app/", R.id.img_facebook to "https://www.facebook.com/exampleapp",
            R.id.image_twitter to "https://twitter.com/example_app", R.id.img_instagram to "https://www.instagram.com/example_app")
        for ((view, url) in links) {
            val opened = activity.click(view)!!
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(url, opened.dataString)
        }
    }

    @Test
    fun supportSendsTheTypedSubjectAndMessageToAnEmailChooser() {
        val activity = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        // The surrounding spaces and the trailing newline must not reach the mail: subject and
        // text are expected trimmed.
        activity.findViewById<EditText>(R.id.subjectEt).setText("  App crash ")
        activity.findViewById<EditText>(R.id.messageEt).setText(" It closes on start.\n")
        val chooser = activity.click(R.id.sendEmailBtn)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.target()
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("App crash", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("It closes on start.", mail.getStringExtra(Intent.EXTRA_TEXT))
        // The recipient list must be an array holding exactly one address.
        assertArrayEquals(arrayOf("support@storyapp.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
