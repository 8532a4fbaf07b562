/*
 * Checks the poems section. After the server's poems load, the pager must hold four pages, the
 * progress bar must be gone, and a known poem must show its title, author and opening line. The
 * test then changes page twelve times and expects more than one background, all taken from the
 * fragment's mBackground list.
 */
package com.fenrevia.baobab

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenrevia.baobab.view.fragments.PeomsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PoemsTest : AppTest() {

    @Test
    fun poemsSectionPagesTheServersPoemsWithANewBackgroundOnEachPageChange() {
        val main = openSection(R.id.nav_poems, R.id.viewPager_poem)
        val pager = main.findViewById<ViewPager>(R.id.viewPager_poem)
        idleUntil { pager.adapter?.count == 4 }
        assertEquals(View.GONE, main.findViewById<View>(R.id.poemProgressBar).visibility)
        // The pager keeps only the current page and its neighbours as children, so the page is
        // found by its title rather than by index.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.poem_title).text.toString() == "Morning Drums" }
        assertEquals("Sefu Kamau", page.findViewById<TextView>(R.id.poem_author).text)
        assertTrue(page.findViewById<TextView>(R.id.poem_content).text.startsWith("The drums wake the valley\n"))

        val backgrounds = (1..12).map {
            // it % 4 cycles through pages 1, 2, 3 and 0 three times, giving twelve page changes.
            pager.currentItem = it % 4
            // createdFromResId gives the drawable resource the background was loaded from, so the
            // results can be compared as ints.
            shadowOf(main.findViewById<View>(R.id.rry_peom).background).createdFromResId
        }.toSet()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container) as PeomsFragment
        assertTrue(backgrounds.size > 1 && fragment.mBackground.toSet().containsAll(backgrounds))
    }
}
