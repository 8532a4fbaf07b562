/*
 * Menu screen whose rows open other activities, link to the app's store listing, share an install
 * link, or open a bottom sheet for choosing what to submit. onCreateView only inflates the layout,
 * and onActivityCreated, which runs after it, attaches every click listener through requireView(),
 * so the view must already exist. The bottom sheet is built again on every tap of the submit row
 * and kept in dialog so its cancel button can reach it. All links and shares use the running
 * context's package name as the store id.
 */
package com.fenrevia.baobab.view.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrevia.baobab.R
import com.fenrevia.baobab.view.activities.AboutBaobabActivity
import com.fenrevia.baobab.view.activities.FavoritesActivity
import com.fenrevia.baobab.view.activities.SearchActivity
import com.fenrevia.baobab.view.activities.SubmitPoemsActivity
import com.fenrevia.baobab.view.activities.SubmitQuotesActivity
import com.fenrevia.baobab.view.activities.SubmiteTalesActivity
import com.fenrevia.baobab.view.activities.SupportActivity

class MoreFragment : Fragment() {

    private lateinit var viewModel: MoreViewModel
    /**
     * Holds the most recently opened submit sheet; each open replaces it with a new
     * BottomSheetDialog.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * The four buttons are assigned only inside init_modal_bottomsheet, so reading any of them
     * before the sheet has been opened once throws UninitializedPropertyAccessException.
     */
    private lateinit var btnpoem: Button
    private lateinit var btncancel: Button
    private lateinit var btnquote: Button
    private lateinit var btntails: Button

    companion object {
        /**
         * Factory returning a fresh fragment with no arguments.
         */
        fun newInstance() = MoreFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.item_more, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same MoreViewModel instance survives configuration
        // changes while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(MoreViewModel::class.java)
        requireView().findViewById<LinearLayout>(R.id.lly_search).setOnClickListener {
            val intent = Intent(context, SearchActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.lly_fav).setOnClickListener {
            val intent = Intent(context, FavoritesActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.lly_about).setOnClickListener {
            val intent = Intent(context, AboutBaobabActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<LinearLayout>(R.id.lly_feedback).setOnClickListener {
            val intent = Intent(context, SupportActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.lly_rating).setOnClickListener {
            rateMe()
        }
        // Each tap builds and shows a new submit sheet rather than reusing an earlier one.
        requireView().findViewById<LinearLayout>(R.id.lly_submit).setOnClickListener {
            init_modal_bottomsheet()
        }

        requireView().findViewById<CardView>(R.id.lly_share_app).setOnClickListener {
            shareApp()
        }
    }

    /**
     * Tries the store app first through a market: URI; if no installed activity can handle it,
     * startActivity throws ActivityNotFoundException and the catch opens the same listing as a web
     * page instead.
     */
    private fun rateMe() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context?.packageName)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context?.packageName)
                )
            )
        }
    }

    private fun init_modal_bottomsheet() {

        //inflate layout
        val modalbottomsheet = layoutInflater.inflate(R.layout.modal_bottomsheet, null)


        // The sheet needs a non-null context, so this must only run while the fragment is
        // attached.
        dialog = BottomSheetDialog(context!!)
        dialog?.setContentView(modalbottomsheet)

        // Touching outside and pressing back are both disabled, which leaves the cancel button as
        // the only dismiss path in this code.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()


        btnpoem = modalbottomsheet.findViewById(R.id.btn_poem)
        btncancel = modalbottomsheet.findViewById(R.id.btn_cancel)
        btnquote = modalbottomsheet.findViewById(R.id.btn_quote)
        btntails = modalbottomsheet.findViewById(R.id.btn_tails)

        // Submit buttons launch their screen on top without dismissing the sheet.
        btnquote.setOnClickListener {
            val intent = Intent(context, SubmitQuotesActivity::class.java)
            startActivity(intent)
        }

        btncancel.setOnClickListener {
            dialog?.dismiss()
        }
        btnpoem.setOnClickListener {
            val intent = Intent(context, SubmitPoemsActivity::class.java)
            startActivity(intent)
        }
        btntails.setOnClickListener {
            val intent = Intent(context, SubmiteTalesActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Builds a plain-text ACTION_SEND with a subject and a body carrying the store link, then
     * wraps it in a chooser so the user picks the target app on every share.
     */
    private fun shareApp() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        val body =
            "Baobabapp| tell it from your perspective:\n https://play.google.com/store/apps/details?id=${context?.packageName}"
        val sub = "App link"
        intent.putExtra(Intent.EXTRA_SUBJECT, sub)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(intent,"Share App Link Via :"))
    }
}
