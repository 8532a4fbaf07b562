/*
 * Binds a RecyclerView list of favourite tails, showing each item's title and like count in an
 * item_tails row.
 */
package com.fenrevia.baobab.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.TailsModel
import kotlinx.android.synthetic.main.item_tails.view.*

class FavTailsAdapter(
    private val tailsmoel:MutableList<TailsModel>):RecyclerView.Adapter<FavTailsAdapter.FavTailsHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavTailsHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tails,parent,false)
        return FavTailsHolder(view)
    }

    override fun getItemCount(): Int = tailsmoel.size

    override fun onBindViewHolder(holder: FavTailsHolder, position: Int) {
        holder.bind(tailsmoel[position])
    }
    // Works on the list passed to the constructor, so the caller's list is cleared and refilled
    // too; notifyDataSetChanged then redraws every row.
    fun setFavTails(tailsmodelList: List<TailsModel>){
        tailsmoel.clear()
        tailsmoel.addAll(tailsmodelList)
        notifyDataSetChanged()
    }
    inner class FavTailsHolder(val view: View): RecyclerView.ViewHolder(view) {
        /**
         * Views are reached through the synthetic view extensions on the holder's root view.
         */
        fun bind(tailsModel: TailsModel){
            view.tv_tails_tittle.text =tailsModel.title
            view.tv_ratting.text =tailsModel.total_likes
        }
    }
}
