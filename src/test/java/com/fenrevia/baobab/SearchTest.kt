/*
 * Tests the search screen. A term submitted in the toolbar's SearchView must send one POST request
 * with the term in the "search" query parameter. The results fill three tabs: a tales RecyclerView
 * and two ViewPagers, for poems and quotes. The search helper checks the request, then polls the
 * three counts until they equal the expected list. Tests then check a tale row opening the tale,
 * an empty result, and a search after the activity is recreated.
 */
package com.fenrevia.baobab

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenrevia.baobab.view.activities.SearchActivity
import com.fenrevia.baobab.view.activities.TailsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SearchTest : AppTest() {

    /** Submits [term] in the toolbar's search field; returns the counts shown in the tabs Tales, Peoms, Quotes. */
    private fun search(activity: SearchActivity, term: String, expected: List<Int>): List<Int> {
        // Polls until the search item is in the toolbar menu, so the action-view cast never runs
        // on a missing item.
        idleUntil { activity.findViewById<Toolbar>(R.id.htab_toolbar).menu.findItem(R.id.finalaction_search) != null }
        val field = activity.findViewById<Toolbar>(R.id.htab_toolbar).menu.findItem(R.id.finalaction_search).actionView as SearchView
        // Passing true submits the query, as pressing search on the keyboard would.
        field.setQuery(term, true)
        // MockWebServer's takeRequest blocks until the next request arrives, so a submit that
        // sends nothing leaves the test hanging here.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals(term, request.requestUrl!!.queryParameter("search"))
        val pager = activity.findViewById<ViewPager>(R.id.hhtab_viewpager)
        // Selects the Quotes tab so its pager is built. Each lookup below is null-safe because a
        // tab's views may not exist yet.
        pager.currentItem = 2
        // Built as a lambda so that every polling round reads the views afresh. A missing view or
        // adapter reads as null.
        val counts = {
            listOf(activity.findViewById<RecyclerView>(R.id.recyclerView_tales).adapter?.itemCount,
                activity.findViewById<ViewPager>(R.id.viewPager_poem_s)?.adapter?.count,
                activity.findViewById<ViewPager>(R.id.viewPager_quotes)?.adapter?.count)
        }
        idleUntil { counts() == expected }
        // The !! cannot fail here, since the counts were just found equal to a list of non-null
        // Ints.
        return counts().map { it!! }
    }

    @Test
    fun searchFillsTheTabsAndATaleResultOpensTheTale() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.hhtab_tabs)
        assertEquals(listOf("Tales", "Peoms", "Quotes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // "STILL" is expected to give one hit in each of the three tabs.
        assertEquals(listOf(1, 1, 1), search(activity, "STILL", listOf(1, 1, 1)))
        activity.findViewById<ViewPager>(R.id.hhtab_viewpager).currentItem = 0
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = activity.findViewById<RecyclerView>(R.id.recyclerView_tales).getChildAt(0)
        assertEquals("The Patient Tortoise", row.findViewById<TextView>(R.id.tale_title).text)
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TailsActivity::class.java.name, opened.component!!.className)
        // Every extra is sent as a String, including id and likes.
        assertEquals(listOf("1", "The Patient Tortoise", "Kofi Mensah", "12"),
            listOf("id", "title", "author", "likes").map { opened.getStringExtra(it) })
    }

    @Test
    fun searchWithNoHitEmptiesTheTabs() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search(activity, "STILL", listOf(1, 1, 1))
        // The no-hit search must bring all three counts to zero, so results from the earlier
        // "STILL" search may not linger.
        assertEquals(listOf(0, 0, 0), search(activity, "zebra", listOf(0, 0, 0)))
    }

    @Test
    fun searchAfterARotationAndASecondSearchShowTheNewResults() {
        // recreate() destroys and rebuilds the activity as a rotation would. get() returns the new
        // instance.
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().recreate().get()
        search(activity, "STILL", listOf(1, 1, 1))
        // Expected counts for "river": no tales, no poems and two quotes.
        search(activity, "river", listOf(0, 0, 2))
        val quotes = activity.findViewById<ViewPager>(R.id.viewPager_quotes)
        // No poem pages may remain from the first search.
        assertEquals(0, activity.findViewById<ViewPager>(R.id.viewPager_poem_s).childCount)
        // The titles are sorted because the order of the pager's built children is not what is
        // being tested.
        assertEquals(listOf("Do not test the depth of the river with both feet.", "The river that forgets its source soon runs dry."),
            (0 until quotes.childCount).map { quotes.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }.sorted())
    }
}
