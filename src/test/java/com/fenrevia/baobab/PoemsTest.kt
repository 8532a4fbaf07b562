package com.fenrevia.baobab

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenrevia.baobab.view.activities.MainActivity
import com.fenrevia.baobab.view.fragments.PeomsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PoemsTest : AppTest() {

    @Test
    fun poemsSectionPagesTheServersPoemsWithANewBackgroundOnEachPageChange() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_poems
        idleUntil { main.findViewById<View>(R.id.viewPager_poem) != null }
        val pager = main.findViewById<ViewPager>(R.id.viewPager_poem)
        idleUntil { pager.adapter?.count == 4 }
        assertEquals(View.GONE, main.findViewById<View>(R.id.poemProgressBar).visibility)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.poem_title).text.toString() == "Morning Drums" }
        assertEquals("Sefu Kamau", page.findViewById<TextView>(R.id.poem_author).text)
        assertTrue(page.findViewById<TextView>(R.id.poem_content).text.startsWith("The drums wake the valley\n"))

        val backgrounds = (1..12).map {
            pager.currentItem = it % 4
            shadowOf(main.findViewById<View>(R.id.rry_peom).background).createdFromResId
        }.toSet()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container) as PeomsFragment
        assertTrue(backgrounds.size > 1 && fragment.mBackground.toSet().containsAll(backgrounds))
    }
}
