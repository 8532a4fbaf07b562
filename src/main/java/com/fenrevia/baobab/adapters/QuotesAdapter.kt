/*
 * Binds a RecyclerView list of quotes, each row showing the quote and its country, and passes a
 * tapped row's quote to the listener given at construction. setQuotes refills the constructor's
 * list in place and redraws all rows.
 */
package com.fenrevia.baobab.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.QuoteModelCls
import kotlinx.android.synthetic.main.item_quote.view.*

class QuotesAdapter(private val quoteModelCls: MutableList<QuoteModelCls>,
                    private var listener: (QuoteModelCls) -> Unit
): RecyclerView.Adapter<QuotesAdapter.QuotesHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotesHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quote,parent,false)
        return QuotesHolder(view)
    }

    override fun getItemCount(): Int = quoteModelCls.size

    override fun onBindViewHolder(holder: QuotesHolder, position: Int) {

        holder.bind(quoteModelCls[position],position)
    }

    // Clears and refills the list passed to the constructor, so the caller sees the new contents
    // too.
    fun setQuotes(quoteModelCls: List<QuoteModelCls>){
        this.quoteModelCls.clear()
        this.quoteModelCls.addAll(quoteModelCls)
        notifyDataSetChanged()
    }
    inner class QuotesHolder(val view : View): RecyclerView.ViewHolder(view) {
        /**
         * The click looks up the adapter's list at the bound position at tap time, instead of
         * using the quoteModelCls_m argument.
         */
        fun bind(quoteModelCls_m: QuoteModelCls,position: Int){
            view.title.text = quoteModelCls_m.quote
            view.desc.text = quoteModelCls_m.country
            view.setOnClickListener {
                listener(quoteModelCls[position])
            }
        }
    }
}
