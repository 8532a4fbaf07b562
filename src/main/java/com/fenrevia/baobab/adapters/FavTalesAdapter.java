/*
 * Shows a list of TailsModel entries in a RecyclerView, one item_tails row each with an image, a
 * title and a like count. The caller supplies the whole list with setFavTalesList and can register
 * an OnItemClickListener. Each bind reads the entry at the row's position and wires the row's
 * click to pass that entry and position to the listener.
 */
package com.fenrevia.baobab.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrevia.baobab.R;
import com.fenrevia.baobab.model.TailsModel;

import java.util.ArrayList;
import java.util.List;

public class FavTalesAdapter extends RecyclerView.Adapter<FavTalesAdapter.FavTalesHolder> {

    public interface OnItemClickListener {
        void onItemClick(TailsModel talesItem, int position);
    }

    /**
     * Null until setOnItemClickListener is called, and row clicks do nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before any list arrives, then holds the caller's own
     * list object.
     */
    private List<TailsModel> talesItemList;

    public FavTalesAdapter(Context context) {
        mContext = context;
        talesItemList= new ArrayList<>();
    }

    /**
     * Swaps the list reference and asks the RecyclerView to rebind every row, since no finer
     * change notice is sent; a null list would make getItemCount throw.
     */
    public void setFavTalesList(List<TailsModel> talesItemList) {
        this.talesItemList = talesItemList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public FavTalesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tails, parent, false);
        return new FavTalesHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FavTalesHolder holder, final int position) {
        // Every shown field is set from this entry, so a recycled holder keeps nothing from its
        // previous row.
        final TailsModel talesItem = talesItemList.get(position);

        holder.title.setText(talesItem.getTitle());
        holder.ratings.setText(talesItem.getTotal_likes());

        // Glide loads the image asynchronously, scoped to the adapter's context, and places it in
        // the row's ImageView when ready.
        Glide.with(mContext)
                .load(talesItem.getImageUrl())
                .into(holder.image);

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks.
        holder.lyt_parent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(talesItem, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return talesItemList.size();
    }


    /**
     * Looks up the row's views once per inflated layout so binding does not repeat findViewById
     * calls.
     */
    class FavTalesHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title, ratings;
        private View lyt_parent;

        FavTalesHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.tale_image);
            title = itemView.findViewById(R.id.tale_title);
            ratings = itemView.findViewById(R.id.tale_ratings);
            lyt_parent = itemView.findViewById(R.id.lly_tales);
        }
    }

}
