/*
 * Favorites screen with two swipeable tabs, tales and quotes, each backed by its own fragment.
 * init first gives the ViewPager2 a FragmentStateAdapter, then links the TabLayout through
 * TabLayoutMediator, whose callback labels each tab by position.
 */
package com.fenrevia.baobab.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenrevia.baobab.R
import com.fenrevia.baobab.view.fragments.FavoriteQuotesFragment
import com.fenrevia.baobab.view.fragments.FavoriteTailsFragment

class FavoritesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)

        init()
    }

    private fun init() {

        val viewPager: ViewPager2 = findViewById(R.id.fav_tails_viewpager)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            // This count must match the positions handled in createFragment and in the mediator's
            // labels. A third position would reach the else branch, and the !! would then throw.
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                when (position) {
                    0 -> FavoriteTailsFragment()
                    1 -> FavoriteQuotesFragment()

                    else -> null
                }!!
        }


        // attach needs the adapter already set, since the mediator builds its tabs from the
        // adapter's item count.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.fav_tails_tabLayout),
            findViewById<ViewPager2>(R.id.fav_tails_viewpager)
        ) { tab, position ->
            when (position) {
                0 -> tab.text = "Tales"
                1 -> tab.text = "Quotes"
            }
        }.attach()
    }
}
