/*
 * Pages a list of quotes in a ViewPager, with one inflated item_quote view per quote. setQuotes
 * replaces the held list and notifies the pager, which then calls getCount and instantiateItem for
 * the pages it needs. Each page's view doubles as the key that isViewFromObject matches and
 * destroyItem removes, so these three methods must stay consistent. The background picture is
 * chosen from the quote's category name.
 */
package com.fenrevia.baobab.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.QuotesItem

class SearchQuotesViewPager(): PagerAdapter() {

    /**
     * Owned copy of the quotes, filled only through setQuotes; its size is the page count.
     */
    private val quoteModelCls = mutableListOf<QuotesItem>()

    private val imagesList = intArrayOf(
        R.drawable.giraffe,
        R.drawable.andriodquotebg,
        R.drawable.africa,
        R.drawable.deadvlei,

    )
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = quoteModelCls.size

    // Built pages hold the old list's items, so a new list rebuilds them.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    @SuppressLint("NotifyDataSetChanged")
    fun setQuotes(quoteModelCls: List<QuotesItem>) {
        this.quoteModelCls.clear()
        this.quoteModelCls.addAll(quoteModelCls)
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {


        // Inflated without attaching so that the pager controls placement; the addView call below
        // does the attaching.
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_quote, container, false)

        val image = view.findViewById<ImageView>(R.id.image)
        val quote = view.findViewById<TextView>(R.id.title)
        val quoteCountry = view.findViewById<TextView>(R.id.desc)
        image.setImageResource(R.drawable.deadvlei)

        quoteCountry.text = quoteModelCls[position].country
        quote.text = quoteModelCls[position].quote

        // The category match is exact and case-sensitive: "Love" loads ilyuza, while "love", an
        // unlisted name or null falls through to niilo.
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

        view.setOnClickListener {
        }

        // The returned view is the page key that the pager later hands back to isViewFromObject
        // and destroyItem.
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

}
