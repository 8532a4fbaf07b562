/*
 * Starts the app the way a launcher does, by asking the package manager for the launch intent. It
 * then checks that this yields MainActivity, the device id, the QuotesDB_Impl database, and the
 * four bottom-navigation sections with their fragments. A second test checks a quote page's
 * country and category and that tapping the page reveals its action row.
 */
package com.fenrevia.baobab

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.fenrevia.baobab.base.MyApplication
import com.fenrevia.baobab.base.getDb
import com.fenrevia.baobab.db.QuotesDB_Impl
import com.fenrevia.baobab.view.activities.MainActivity
import com.fenrevia.baobab.view.fragments.MoreFragment
import com.fenrevia.baobab.view.fragments.PeomsFragment
import com.fenrevia.baobab.view.fragments.QuotesFragment
import com.fenrevia.baobab.view.fragments.TailsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class StartTest : AppTest() {

    /**
     * Resolves the launcher activity from the manifest instead of naming MainActivity, so the
     * manifest's launcher entry is tested too.
     */
    private fun launch(): FragmentActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Class.forName returns Class<*>, so an unchecked cast is needed to pass the class to
        // buildActivity.
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName(intent.component!!.className) as Class<Activity>
        // The cast throws ClassCastException if the launcher activity is not a FragmentActivity.
        return Robolectric.buildActivity(main, intent).setup().get() as FragmentActivity
    }

    @Test
    fun launcherStartsMainWithDeviceIdDatabaseAndFourSections() {
        val activity = launch()
        assertTrue(activity is MainActivity)
        assertEquals(DEVICE, MyApplication.deviceId)
        assertTrue(getDb() is QuotesDB_Impl)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Quotes comes last because it is showing at start. Each selection therefore switches away
        // from the current fragment, and the loop ends where it began.
        val sections = listOf(R.id.nav_tales to TailsFragment::class.java, R.id.nav_poems to PeomsFragment::class.java,
            R.id.nav_more to MoreFragment::class.java, R.id.nav_quotes to QuotesFragment::class.java)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is QuotesFragment)
        for ((item, fragment) in sections) {
            nav.selectedItemId = item
            // Fragment transactions commit asynchronously, so the test polls for the fragment
            // rather than checking right away.
            idleUntil { fragment.isInstance(activity.supportFragmentManager.findFragmentById(R.id.main_container)) }
        }
        // The menu's order (Quotes, Tales, Poems, More) differs from the loop's order above.
        assertEquals(listOf("Quotes", "Tales", "Poems", "More"), (0 until 4).map { nav.menu.getItem(it).title.toString() })
    }

    @Test
    fun quotesSectionPagesTheServersQuotesAndATapShowsTheActions() {
        val pager = launch().findViewById<ViewPager>(R.id.quotesViewPager)
        idleUntil { pager.adapter?.count == 6 }
        // Only pages the ViewPager has already built as children are searched.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text.startsWith("The river") }
        assertEquals("Kenya", page.findViewById<TextView>(R.id.quote_country).text)
        assertEquals("# Wisdom(Roots)", page.findViewById<TextView>(R.id.quote_category).text)
        val actions = page.findViewById<View>(R.id.lly_quotes)
        // The action row starts hidden and must become visible after one tap on the page.
        assertEquals(View.GONE, actions.visibility)
        page.performClick()
        assertEquals(View.VISIBLE, actions.visibility)
    }
}
