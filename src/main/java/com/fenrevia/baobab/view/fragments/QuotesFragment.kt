/*
 * The quotes section: a ViewPager filled from the view model's quote list, with a progress bar
 * until the first value arrives. onActivityCreated needs the view inflated by onCreateView, then
 * wires the view model, adapter and observer in that order. favorite() saves a single quote as a
 * favourite.
 */
package com.fenrevia.baobab.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.fenrevia.baobab.R
import com.fenrevia.baobab.adapters.ViewPagerAdapter
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.viewmodel.QuotesViewModel

class QuotesFragment : Fragment() {
    private lateinit var viewModel: QuotesViewModel
    private var adapter = ViewPagerAdapter()

    companion object {
        // Factory MainActivity calls on every quotes tab tap; it takes no arguments.
        fun newInstance() = QuotesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quotes, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(QuotesViewModel::class.java)
        requireView().findViewById<ViewPager>(R.id.quotesViewPager).adapter = adapter

        val progressBar = requireView().findViewById<ProgressBar>(R.id.quotesProgressBar)
        // Made visible before the observer is attached, so it stays up through the whole first
        // load.
        progressBar.visibility = View.VISIBLE
        // A null list hides the bar and leaves the pager's quotes as they were.
        viewModel.getQuotes().observe(viewLifecycleOwner, Observer<List<QuoteModelCls>?> { quotes ->
            progressBar.visibility = View.GONE
            // Each non-null list replaces what the adapter shows.
            quotes?.let { list ->
                adapter.setQuotes(list)
            }
        })
    }

    /**
     * ViewPagerAdapter calls this on a new, unattached instance, so it builds its own view model
     * instead of asking a ViewModelProvider.
     */
    fun favorite(quote: QuoteModelCls) {
        // A new QuotesViewModel is built per call, apart from viewModel, and is used only for this
        // one save.
        QuotesViewModel().saveFavQuotea(quote)
    }
}
