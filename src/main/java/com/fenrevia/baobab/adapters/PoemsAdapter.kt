/*
 * Feeds a ViewPager with one page per poem from items_poem, rendering the title and content from
 * HTML and bolding the first character of the content. setPoems swaps the list and notifies the
 * pager. Each built page is its own key object, compared by isViewFromObject and removed in
 * destroyItem.
 */
package com.fenrevia.baobab.adapters

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.PoemsModel

class PoemsAdapter : PagerAdapter() {

    private val poemsModel = ArrayList<PoemsModel>()


    override fun isViewFromObject(view: View, `object`: Any): Boolean = view==`object`

    override fun getCount(): Int = poemsModel.size

    fun setPoems(poemsModel: List<PoemsModel>){
        this.poemsModel.clear()
        this.poemsModel.addAll(poemsModel)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.items_poem,container,false)
        val title = view.findViewById<TextView>(R.id.poem_title)
        val author = view.findViewById<TextView>(R.id.poem_author)
        val content = view.findViewById<TextView>(R.id.poem_content)
        // The content must render to at least one character, because the bold span below covers
        // the range 0 to 1.
        val contentHtml = Html.fromHtml(poemsModel[position].content)
        val s = SpannableStringBuilder(contentHtml)
        val bold = StyleSpan(Typeface.BOLD)
        // The inclusive flags let the bold span grow over text inserted at either edge of the
        // first character.
        s.setSpan(bold,0,1,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        title.text = Html.fromHtml(poemsModel[position].title)
        author.text = poemsModel[position].author
        content.text = s

        // The handler is empty, but setting it makes the page clickable, so it still takes taps.
        view.setOnClickListener {

        }

        container.addView(view,0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
