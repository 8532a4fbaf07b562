/*
 * Hosts the app's four sections in main_container and switches between them from the bottom
 * navigation bar. Every tap builds a new fragment and replaces the one shown, so a section's view
 * state is not carried across tab changes. On a first start the quotes section is shown.
 */
package com.fenrevia.baobab.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenrevia.baobab.R
import com.fenrevia.baobab.view.fragments.MoreFragment
import com.fenrevia.baobab.view.fragments.PeomsFragment
import com.fenrevia.baobab.view.fragments.QuotesFragment
import com.fenrevia.baobab.view.fragments.TailsFragment

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_quotes -> showFragment(QuotesFragment.newInstance())
                R.id.nav_tales -> showFragment(TailsFragment.newInstance())
                R.id.nav_poems -> showFragment(PeomsFragment.newInstance())
                R.id.nav_more -> showFragment(MoreFragment.newInstance())
                else -> return@setOnNavigationItemSelectedListener false
            }
            // Returning true marks the tapped item as selected. The else branch returns false, so
            // an unknown id leaves the selection as it was.
            true
        }

        // After a recreation the fragment manager restores the section that was showing.
        if (savedInstanceState == null) {
            showFragment(QuotesFragment.newInstance())
        }
    }

    private fun showFragment(fragment: Fragment) {
        // replace removes whatever fragment is in the container. commit only schedules the
        // transaction, so the new fragment appears once the main looper runs.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }
}
