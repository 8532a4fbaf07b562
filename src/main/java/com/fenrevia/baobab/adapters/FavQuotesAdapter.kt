/*
 * Feeds a ViewPager with one page per favourite quote, each inflated from item_fav_quote and
 * filled with the quote text, country, a category label and a background image picked by category.
 * setFavQuotes replaces the whole list and notifies the pager. instantiateItem builds a page, adds
 * it to the container and returns the view itself as the page's key, which isViewFromObject
 * matches by equality and destroyItem removes.
 */
package com.fenrevia.baobab.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.QuoteModelCls

class FavQuotesAdapter : PagerAdapter() {
    /**
     * The adapter's own list of items, changed only through setFavQuotes.
     */
    private val quoteModelCls:MutableList<QuoteModelCls> = mutableListOf()
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = quoteModelCls.size


    fun setFavQuotes(quoteModelCls: List<QuoteModelCls>){
        this.quoteModelCls.clear()
        this.quoteModelCls.addAll(quoteModelCls)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_fav_quote,container,false)
        val image = view.findViewById<ImageView>(R.id.image)
        val title = view.findViewById<TextView>(R.id.title)
        val country = view.findViewById<TextView>(R.id.quote_country)
        val categ = view.findViewById<TextView>(R.id.quote_category)
        val layout = view.findViewById<LinearLayout>(R.id.lly_quotes)
        image.setImageResource(R.drawable.deadvlei)
        country.text = quoteModelCls[position].country
        // Example: category Love with subcategory Calm gives "# Love(Calm)"; a null field prints
        // as "null".
        categ.text = "# ${quoteModelCls[position].categoryName}("+"${quoteModelCls[position].subCategory})"
        title.text = quoteModelCls[position].quote
        // Glide replaces the placeholder image set just above; any category not listed, including
        // null, falls to the last branch.
        when(quoteModelCls[position].categoryName){
            "Caution"-> Glide.with(container.context).load(R.drawable.andriodquotebg).into(image)
            "Strength" -> Glide.with(container.context).load(R.drawable.giraffe).into(image)
            "Love"-> Glide.with(container.context).load(R.drawable.ilyuza).into(image)
            "Serenity" -> Glide.with(container.context).load(R.drawable.deadvlei).into(image)
            "Surprise" -> Glide.with(container.context).load(R.drawable.huchen).into(image)
            "Wisdom" -> Glide.with(container.context).load(R.drawable.annie).into(image)
            "Integrity" -> Glide.with(container.context).load(R.drawable.africa).into(image)
            else-> Glide.with(container.context).load(R.drawable.niilo).into(image)
        }
        // Tapping the page only reveals lly_quotes; nothing in this adapter hides it again.
        view.setOnClickListener{
            layout.visibility = View.VISIBLE
        }
        container.addView(view,0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
