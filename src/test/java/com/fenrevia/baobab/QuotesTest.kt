/*
 * Robolectric tests of the quote pages in MainActivity and FavoritesActivity. Sharing a quote must
 * start an ACTION_SEND intent whose text is the quote, a blank line, then "from:" and the country,
 * with the quote cut to 1200 characters. The favourite button must write to Room, and the saved
 * quote must show in the favourites pager. Calling setQuotes again must rebuild the pages already
 * attached. Each test builds its activity through setup() and polls with AppTest's idleUntil.
 */
package com.fenrevia.baobab

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.fenrevia.baobab.adapters.ViewPagerAdapter
import com.fenrevia.baobab.base.getDb
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.view.activities.FavoritesActivity
import com.fenrevia.baobab.view.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class QuotesTest : AppTest() {

    /**
     * Polls until the pager's adapter reports six pages, then searches only the pages the
     * ViewPager has built as children. A quote that is not near the current item is not built, so
     * first() throws NoSuchElementException for it.
     */
    private fun quotePage(main: MainActivity, startsWith: String): View {
        val pager = main.findViewById<ViewPager>(R.id.quotesViewPager)
        idleUntil { pager.adapter?.count == 6 }
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text.startsWith(startsWith) }
    }

    @Test
    fun shareSendsTheQuoteAndItsCountry() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        quotePage(main, "The river").findViewById<View>(R.id.rr_share).performClick()
        // Pops the next intent that Robolectric recorded as started from the activity.
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("The river that forgets its source soon runs dry.\n\nfrom:Kenya", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sharedQuoteIsCutTo1200Characters() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Uses a separate adapter and builds one page with instantiateItem on a throwaway
        // ViewPager, so no looper idling is needed.
        val adapter = ViewPagerAdapter()
        // The quote is 1201 characters: 1199 "a"s followed by "bc". The expected text keeps
        // exactly 1200 of them and drops the "c", which pins the cut at 1200.
        adapter.setQuotes(listOf(QuoteModelCls(quote = "a".repeat(1199) + "bc", country = "Ghana")))
        val page = adapter.instantiateItem(ViewPager(main), 0) as ViewGroup
        page.findViewById<View>(R.id.rr_share).performClick()
        assertEquals("a".repeat(1199) + "b\n\nfrom:Ghana", shadowOf(main).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun favouriteQuoteIsSavedAndShownInFavourites() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        quotePage(main, "A single stone").findViewById<View>(R.id.addFav).performClick()
        // Reads the DAO through valueOf with a non-empty condition, so the check does not depend
        // on the insert having finished when the click returns.
        val rows = valueOf(getDb().quotesDao().getFavQuotes()) { it.isNotEmpty() }
        assertEquals(listOf("A single stone does not stop the flood, but many stones build a wall."), rows.map { it.quote })
        val favourites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        // Favourite quotes are on item 1 of this ViewPager2. The following lookup is null-safe
        // because that page's pager may not be built yet.
        favourites.findViewById<ViewPager2>(R.id.fav_tails_viewpager).currentItem = 1
        idleUntil { favourites.findViewById<ViewPager>(R.id.favQuotesViewPager)?.adapter?.count == 1 }
        val page = favourites.findViewById<ViewPager>(R.id.favQuotesViewPager).getChildAt(0)
        assertEquals(rows[0].quote, page.findViewById<TextView>(R.id.title).text)
        assertEquals("# Strength(Unity)", page.findViewById<TextView>(R.id.quote_category).text)
    }

    @Test
    fun newQuotesReplaceTheBuiltPagesThatShareThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.quotesViewPager)
        // Called only so the six original pages exist before they are replaced. The result is
        // discarded.
        quotePage(main, "The river")
        (pager.adapter as ViewPagerAdapter).setQuotes(listOf(QuoteModelCls(quote = "Rain does not fall on one roof alone.", country = "Mali")))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = pager.getChildAt(0)
        assertEquals(1, pager.childCount)
        assertEquals("Rain does not fall on one roof alone.", page.findViewById<TextView>(R.id.title).text)
        page.findViewById<View>(R.id.rr_share).performClick()
        assertEquals("Rain does not fall on one roof alone.\n\nfrom:Mali", shadowOf(main).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }
}
