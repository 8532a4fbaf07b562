/*
 * Shows poems one per page in a ViewPager fed by PoemsAdapter, with the list loaded from
 * QuotesViewModel's getPoems LiveData. getPoems shows a progress bar and disables the pager, and
 * the observer undoes this and hands the list to the adapter when data arrives. Each page
 * selection gives the container a new background drawn at random from mBackground, so the look
 * changes as the user swipes.
 */
package com.fenrevia.baobab.view.fragments

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.fenrevia.baobab.R
import com.fenrevia.baobab.adapters.PoemsAdapter
import com.fenrevia.baobab.model.PoemsModel
import com.fenrevia.baobab.viewmodel.QuotesViewModel
import java.util.Random

class PeomsFragment : Fragment() {
    private var sp: Spannable? = null
    private lateinit var viewModel: QuotesViewModel
    /**
     * Candidate backgrounds for getBackground; the array must stay non-empty, since nextInt(0)
     * throws IllegalArgumentException.
     */
    var mBackground = intArrayOf(
        R.drawable.item_mg_gradient,
        R.drawable.gradient,
        R.drawable.gradient_slide,
        R.drawable.gradient_sslide,
        R.drawable.gradient_ssslide
    )

    companion object {
        fun newInstance() = PeomsFragment()
    }

    /**
     * Created with the fragment, so later setPoems calls update the pager it is attached to.
     */
    private var adapter = PoemsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_peoms, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel =
            ViewModelProviders.of(this).get(QuotesViewModel::class.java)
        // The adapter is attached before getPoems starts observing, so the first list delivered
        // lands in a pager that is already showing it.
        requireView().findViewById<ViewPager>(R.id.viewPager_poem).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.viewPager_poem)
            .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Only fires on a page change, so the first page keeps whatever background the
                // layout declares until the user swipes.
                override fun onPageSelected(position: Int) {
                    requireView().findViewById<RelativeLayout>(R.id.rry_peom)
                        .setBackgroundResource(getBackground())
                }

            })





        getPoems()



    }

    private fun showLoading() {
        val progessBar = requireView().findViewById<ProgressBar>(R.id.poemProgressBar)
        progessBar.visibility = View.VISIBLE

        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager_poem)
        viewPager.isEnabled = false
    }

    private fun hideLoading() {
        val progessBar = requireView().findViewById<ProgressBar>(R.id.poemProgressBar)
        progessBar.visibility = View.GONE

        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager_poem)
        viewPager.isEnabled = true
    }

    private fun getPoems() {
        showLoading()
        // Tied to viewLifecycleOwner, so emissions stop reaching this observer once the fragment's
        // view is destroyed.
        viewModel.getPoems().observe(viewLifecycleOwner, Observer<List<PoemsModel>?> { poems ->
            hideLoading()
            // hideLoading runs on every emission, including null; a null list leaves the adapter's
            // current poems in place.
            poems?.let { list ->
                adapter.setPoems(list)
            }
        })
    }

    /**
     * nextInt(size) returns 0 to size - 1; with the five entries here, an index from 0 to 4, so
     * the same drawable can come up twice in a row.
     */
    fun getBackground(): Int {
        // Method for getting a random background position
        val rand = Random()
        val position = rand.nextInt(mBackground.size)
        // Return the background at that position
        return mBackground[position]
    }


}
