/*
 * Pages quotes in a ViewPager, building one item_quote view per quote with its text, country, a
 * category label and a background chosen by category. setQuotes replaces the held list and
 * notifies the pager; pages are keyed by their own view, which isViewFromObject matches and
 * destroyItem removes. Each page wires a share button that sends the quote as plain text, a
 * favorite button that passes the quote to a QuotesFragment, and a tap on the page that reveals
 * the lly_quotes section.
 */
package com.fenrevia.baobab.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.fenrevia.baobab.R
import com.fenrevia.baobab.configs.toast
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.view.fragments.QuotesFragment

class ViewPagerAdapter() : PagerAdapter() {

    /**
     * Owned copy of the quotes, replaced only by setQuotes; its size is the page count.
     */
    private val quoteModelCls = mutableListOf<QuoteModelCls>()
    private val imagesList = intArrayOf(
        R.drawable.giraffe,
        R.drawable.andriodquotebg,
        R.drawable.africa,
        R.drawable.deadvlei
    )
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = quoteModelCls.size

    // Built pages hold the old list's items, so a new list rebuilds them.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    @SuppressLint("NotifyDataSetChanged")
    fun setQuotes(quoteModelCls: List<QuoteModelCls>) {
        this.quoteModelCls.clear()
        this.quoteModelCls.addAll(quoteModelCls)
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.item_quote, container, false)

        val image = view.findViewById<ImageView>(R.id.image)
        val quote = view.findViewById<TextView>(R.id.title)
        val quoteCountry = view.findViewById<TextView>(R.id.quote_country)
        val quoteCategory = view.findViewById<TextView>(R.id.quote_category)
        val shareQuotes = view.findViewById<RelativeLayout>(R.id.rr_share)
        val addFav = view.findViewById<RelativeLayout>(R.id.addFav)
        val lly_quotes = view.findViewById<LinearLayout>(R.id.lly_quotes)
        val favQuotes = view.findViewById<ImageView>(R.id.fav_qoutes)
        image.setImageResource(R.drawable.deadvlei)

        quoteCountry.text = quoteModelCls[position].country
        // The label reads like "# Wisdom(Life)" for category Wisdom and sub-category Life.
        quoteCategory.text =
            "# ${quoteModelCls[position].categoryName}(${quoteModelCls[position].subCategory})"
        quote.text = quoteModelCls[position].quote

        // The category match is exact and case-sensitive; any name not listed loads niilo.
        when (quoteModelCls[position].categoryName) {
            "Caution" -> Glide.with(container.context).load(R.drawable.andriodquotebg).into(image)
            "Integrity" -> Glide.with(container.context).load(R.drawable.africa).into(image)
            "Wisdom" -> Glide.with(container.context).load(R.drawable.annie).into(image)
            "Surprise" -> Glide.with(container.context).load(R.drawable.huchen).into(image)
            "Love" -> Glide.with(container.context).load(R.drawable.ilyuza).into(image)
            "Serenity" -> Glide.with(container.context).load(R.drawable.deadvlei).into(image)
            "Strength" -> Glide.with(container.context).load(R.drawable.giraffe).into(image)
            else -> Glide.with(container.context).load(R.drawable.niilo).into(image)
        }

        // These listeners look up quoteModelCls[position] when clicked, so they read whatever list
        // is held at that moment.
        shareQuotes.setOnClickListener {
            share(
                view.context,
                quoteModelCls[position].quote.toString(),
                quoteModelCls[position].country.toString()
            )
        }

        addFav.setOnClickListener {
            addToFavorite(view.context, quoteModelCls[position])
        }

        // Swaps the heart icon to its outline on press; returning false leaves the event
        // unconsumed, so the addFav click listener above still runs.
        addFav.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    favQuotes.setImageResource(R.drawable.ic_heart_outline)
                }

                MotionEvent.ACTION_UP -> {

                }
            }

            false
        }

        // Reveals lly_quotes on a page tap; nothing here hides it again.
        view.setOnClickListener{
            lly_quotes.visibility = View.VISIBLE
        }

        // The view was inflated with attachToRoot false, so the page is attached only here, at
        // index 0.
        container.addView(view, 0)
        return view
    }

    /**
     * Builds the shared text from the truncated quote and the author, then starts a plain-text
     * ACTION_SEND with no chooser, so the system decides how to resolve it.
     */
    private fun share(context: Context, quote: String, author: String) {
        // A 1500-character quote keeps its first 1200 characters, and the result ends with a blank
        // line followed by "from:" and the author.
        val quoteContent = "${truncate(quote, 1200)}\n\nfrom:$author"
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, quoteContent)
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    private fun addToFavorite(context: Context, quoteModelCls: QuoteModelCls) {
        try {
            // Runs favorite() on a newly created fragment instance. Any exception is caught and
            // told to the user in a toast.
            val updateFav = QuotesFragment.newInstance()
            updateFav.favorite(quoteModelCls)
        } catch (e: Exception) {
            context.toast("Could not add this quote to your favorites. Try again")
        }

    }

    /**
     * Returns str unchanged when it has len characters or fewer, and otherwise returns its first
     * len characters.
     */
    private fun truncate(str: String, len: Int): String {
        var result = str
        if (str.length > len) {
            result = str.substring(0, len)
        }
        return result
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        container.removeView(`object` as View)

}
