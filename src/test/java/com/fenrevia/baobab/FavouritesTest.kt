/*
 * Checks that the favourites screen lists saved tales and quotes under two tabs. The test writes
 * one tale and one quote straight into the database and waits for that to finish. It then starts
 * FavoritesActivity and checks the tab labels and the tale row's title and likes. After switching
 * pages, it checks the quote page's country and category line.
 */
package com.fenrevia.baobab

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.fenrevia.baobab.base.getDb
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.model.TailsModel
import com.fenrevia.baobab.view.activities.FavoritesActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import kotlin.concurrent.thread

class FavouritesTest : AppTest() {

    @Test
    fun favouritesShowTheSavedTalesAndQuotesInTheirTabs() {
        // Room rejects database work on the main thread unless allowed, so the inserts run on a
        // worker thread. join makes sure both rows exist before the activity starts.
        thread {
            getDb().quotesDao().insertFavTails(TailsModel(id = "2", title = "The Baobab and the Wind", total_likes = "7"))
            getDb().quotesDao().insertFavQuotes(QuoteModelCls(id = "6", quote = "The honest goat never fears the lion's question.",
                country = "Uganda", categoryName = "Integrity", subCategory = "Honesty"))
        }.join()
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.fav_tails_tabLayout)
        assertEquals(listOf("Tales", "Quotes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The list fills only after a Room result reaches the main looper, so the test waits for
        // exactly one item before reading the first row.
        idleUntil { activity.findViewById<RecyclerView>(R.id.favtailsRecyclerView)?.adapter?.itemCount == 1 }
        val row = activity.findViewById<RecyclerView>(R.id.favtailsRecyclerView).getChildAt(0)
        assertEquals("The Baobab and the Wind", row.findViewById<TextView>(R.id.tale_title).text)
        // tale_ratings shows the total_likes string exactly as stored, here "7".
        assertEquals("7", row.findViewById<TextView>(R.id.tale_ratings).text)

        // Moving the ViewPager2 to page 1 brings up the quotes tab, whose own ViewPager then fills
        // from the database.
        activity.findViewById<ViewPager2>(R.id.fav_tails_viewpager).currentItem = 1
        idleUntil { activity.findViewById<ViewPager>(R.id.favQuotesViewPager)?.adapter?.count == 1 }
        val page = activity.findViewById<ViewPager>(R.id.favQuotesViewPager).getChildAt(0)
        assertEquals("Uganda", page.findViewById<TextView>(R.id.quote_country).text)
        // The category line is "# " plus the category name, then the subcategory in brackets:
        // Integrity and Honesty give "# Integrity(Honesty)".
        assertEquals("# Integrity(Honesty)", page.findViewById<TextView>(R.id.quote_category).text)
    }
}
