/*
 * Shows StoriesItem search results in a RecyclerView, reusing the item_tails row layout with an
 * image, a title and a like count. The caller replaces the whole result list with setStoriesList
 * and may register an OnItemClickListener. On each bind the row is filled from the item at its
 * position, and a row click hands that item and position to the listener.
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
import com.fenrevia.baobab.model.StoriesItem;

import java.util.ArrayList;
import java.util.List;

public class SearchTailsAdapter extends RecyclerView.Adapter<SearchTailsAdapter.SearchTalesHolder> {

    public interface OnItemClickListener {
        void onItemClick(StoriesItem storiesItem, int position);
    }

    /**
     * Null until setOnItemClickListener is called, and row clicks do nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Starts empty so the list shows no rows before results arrive, then holds the caller's own
     * list object.
     */
    private List<StoriesItem> storiesItemList;

    public SearchTailsAdapter(Context context) {
        mContext = context;
        storiesItemList= new ArrayList<>();
    }

    /**
     * Swaps the list reference and redraws every row, since no finer change notice is sent;
     * passing null would make getItemCount throw.
     */
    public void setStoriesList(List<StoriesItem> storiesItemList) {
        this.storiesItemList = storiesItemList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public SearchTalesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tails, parent, false);
        return new SearchTalesHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchTalesHolder holder, final int position) {
        // Every shown field is set from this item, so a recycled holder keeps nothing from its
        // previous row.
        final StoriesItem storyItem = storiesItemList.get(position);

        holder.title.setText(storyItem.getTitle());
        // The like count is an object turned into text with toString, so a null count throws here
        // instead of showing an empty field.
        holder.ratings.setText(storyItem.getTotalLikes().toString());



        // Glide loads the image asynchronously, scoped to the adapter's context, and sets it on
        // the row's ImageView.
        Glide.with(mContext)
                .load(storyItem.getImageUrl())
                .into(holder.image);

        // The listener field is read at click time, so one registered after binding still receives
        // clicks.
        holder.lyt_parent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(storyItem, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return storiesItemList.size();
    }


    /**
     * Finds the row's views once per inflated layout, using the same view ids as the favourites
     * adapter.
     */
    class SearchTalesHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title, ratings;
        private View lyt_parent;

        SearchTalesHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.tale_image);
            title = itemView.findViewById(R.id.tale_title);
            ratings = itemView.findViewById(R.id.tale_ratings);
            lyt_parent = itemView.findViewById(R.id.lly_tales);
        }
    }

}
