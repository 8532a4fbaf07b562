/*
 * Feeds a ViewPager with poem search results, one items_poem page each, with an HTML title and
 * content and the first character of the content in bold. setPoems swaps the list and notifies the
 * pager. Because every page reports POSITION_NONE, the pager discards and rebuilds all built pages
 * on each change. Each page view doubles as its key object for isViewFromObject and destroyItem.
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
import com.fenrevia.baobab.model.PoemsItem

class SearchPoemAdapter : PagerAdapter() {

    private val poemsModel = ArrayList<PoemsItem>()


    override fun isViewFromObject(view: View, `object`: Any): Boolean = view==`object`

    override fun getCount(): Int = poemsModel.size

    // Built pages hold the old list's items, so a new list rebuilds them.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    fun setPoems(poemsModel: List<PoemsItem>){
        this.poemsModel.clear()
        this.poemsModel.addAll(poemsModel)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.items_poem,container,false)
        val title = view.findViewById<TextView>(R.id.poem_title)
        val author = view.findViewById<TextView>(R.id.poem_author)
        val content = view.findViewById<TextView>(R.id.poem_content)
        // The rendered content needs at least one character, since the bold span covers the range
        // 0 to 1.
        val contentHtml = Html.fromHtml(poemsModel[position].content)
        val s = SpannableStringBuilder(contentHtml)
        val bold = StyleSpan(Typeface.BOLD)
        s.setSpan(bold,0,1,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        title.text = Html.fromHtml(poemsModel[position].title)
        author.text = poemsModel[position].author
        content.text = s
        view.setOnClickListener {

        }

        // Returning the inflated view makes it the object the pager later hands back to
        // destroyItem, which casts it to View to remove it.
        container.addView(view,0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
