/*
 * Lists tales in a RecyclerView through TailsAdapter, loading them from TailsViewModel and
 * reloading on swipe-to-refresh and on every resume. getTails switches the loading state on, and
 * its observer switches it off, fills the adapter and stops the refresh spinner. Tapping a row
 * reaches clicked through the function reference handed to the adapter, which opens TailsActivity
 * with that tale's fields as intent extras.
 */
package com.fenrevia.baobab.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenrevia.baobab.R
import com.fenrevia.baobab.adapters.TailsAdapter
import com.fenrevia.baobab.model.TailsModel
import com.fenrevia.baobab.view.activities.TailsActivity
import com.fenrevia.baobab.viewmodel.TailsViewModel
import java.util.ArrayList

class TailsFragment : Fragment() {
    /**
     * Starts with an empty list; the bound reference this::clicked routes item taps back to this
     * fragment.
     */
    private var adapter = TailsAdapter(ArrayList(), this::clicked)
    private lateinit var viewModel: TailsViewModel

    companion object {
        fun newInstance() = TailsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tails, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(TailsViewModel::class.java)
        requireView().findViewById<RecyclerView>(R.id.tailsRecyclerView).adapter = adapter
        getTails()

        // Pull-to-refresh runs the same load path as the first display.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_tale).setOnRefreshListener {
            getTails()
        }
    }

    private fun showLoading() {
        val progessBar = requireView().findViewById<ProgressBar>(R.id.tailsProgressBar)
        progessBar.visibility = View.VISIBLE

        val recyclerTails = requireView().findViewById<RecyclerView>(R.id.tailsRecyclerView)
        recyclerTails.isEnabled = false
    }

    private fun hideLoading() {
        val progessBar = requireView().findViewById<ProgressBar>(R.id.tailsProgressBar)
        progessBar.visibility = View.GONE

        val recyclerTails = requireView().findViewById<RecyclerView>(R.id.tailsRecyclerView)
        recyclerTails.isEnabled = true
    }

    fun getTails() {
        showLoading()
        // Observed with viewLifecycleOwner, so callbacks end when this fragment's view is torn
        // down.
        viewModel.getTails().observe(viewLifecycleOwner, Observer<List<TailsModel>?> { tails ->
            hideLoading()
            // The refresh spinner is cleared only when a non-null list arrives; a null emission
            // hides the progress bar but leaves a started swipe refresh spinning.
            tails?.let { list ->
                adapter.setTails(list)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_tale)
                    .isRefreshing = false
            }

        })
    }

    /**
     * Copies six fields into extras under string keys; TailsActivity must read the same keys, or
     * those values arrive as missing.
     */
    private fun clicked(tailsModel: TailsModel) {
        val intent = Intent(context, TailsActivity::class.java)
        intent.putExtra("img", tailsModel.imageUrl)
        intent.putExtra("content", tailsModel.content)
        intent.putExtra("author", tailsModel.author)
        intent.putExtra("title", tailsModel.title)
        intent.putExtra("id", tailsModel.id)
        intent.putExtra("likes", tailsModel.total_likes)
        startActivity(intent)
    }

    /**
     * Also runs on first display right after onActivityCreated, so getTails is called again there,
     * and it reloads the list when returning from TailsActivity.
     */
    override fun onResume() {
        super.onResume()
        getTails()
    }
}
