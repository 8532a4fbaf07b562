/*
 * Shows favourite quotes in a ViewPager. The view model, adapter and observer are wired in
 * onActivityCreated, after onCreateView has inflated the layout. Every new value of the saved list
 * is pushed into the adapter.
 */
package com.fenrevia.baobab.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.fenrevia.baobab.R
import com.fenrevia.baobab.adapters.FavQuotesAdapter
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.viewmodel.QuotesViewModel

/**
 * Pages through the quotes saved as favourites.
 */
class FavoriteQuotesFragment : Fragment() {
    private lateinit var viewModel: QuotesViewModel
    /**
     * Created with the fragment and attached to the pager before any data arrives, so the pager
     * starts empty.
     */
    private var adapter = FavQuotesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fav_quotes, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(QuotesViewModel::class.java)
        requireView().findViewById<ViewPager>(R.id.favQuotesViewPager).adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A null list
        // leaves the adapter's current quotes untouched.
        viewModel.getFavQuotes().observe(viewLifecycleOwner, Observer<List<QuoteModelCls>?> { quotes ->
            quotes?.let { list ->
                adapter.setFavQuotes(list)
            }
        })
    }
}
