/*
 * Shows a list of tails in a RecyclerView, each row holding an image that Glide loads from its
 * URL, a title and a likes count. The list passed to the constructor is held and mutated in place
 * by setTails, so the caller's list changes too. Tapping a row hands its item to the listener
 * lambda.
 */
package com.fenrevia.baobab.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenrevia.baobab.R
import com.fenrevia.baobab.model.TailsModel
import kotlinx.android.synthetic.main.item_tails.view.*

class TailsAdapter(private val tailsModel: MutableList<TailsModel>, private var listener: (TailsModel) -> Unit) :
    RecyclerView.Adapter<TailsAdapter.TailsHolder>() {

    inner class TailsHolder(val view: View) : RecyclerView.ViewHolder(view) {

        @SuppressLint("ResourceType")
        fun bind(tailsModel_m: TailsModel, position: Int) {

            Glide.with(view.context)
                .load(tailsModel_m.imageUrl)
                .into(view.img_tails)

            view.tv_tails_tittle.text = tailsModel_m.title
            view.tv_ratting.text = tailsModel_m.total_likes

            // The position is captured at bind time, and the item is read from the shared list at
            // tap time.
            view.setOnClickListener {
                listener.invoke(tailsModel[position])
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TailsHolder {
        return TailsHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tails, parent, false)
        )


    }

    override fun getItemCount(): Int {
        return tailsModel.size
    }

    override fun onBindViewHolder(holder: TailsHolder, position: Int) {
        holder.bind(tailsModel[position], position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTails(tailsModel: List<TailsModel>) {
        this.tailsModel.clear()
        this.tailsModel.addAll(tailsModel)
        notifyDataSetChanged()
    }

}
