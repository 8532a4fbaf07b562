/*
 * Lists tales from the public slists list in a vertical RecyclerView and opens a tapped one in
 * TailsActivity. onCreateView configures the list and then calls getData. getData builds a new
 * adapter, loads slists into it, attaches it and registers the click handler. Each call replaces
 * the previous adapter. getData needs onCreateView to have run first, because recyclerView is
 * assigned there.
 */
package com.fenrevia.baobab.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevia.baobab.R;
import com.fenrevia.baobab.adapters.SearchTailsAdapter;
import com.fenrevia.baobab.model.StoriesItem;
import com.fenrevia.baobab.view.activities.TailsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchTalesFragment extends Fragment {

    public SearchTailsAdapter tAdapter;
    public List<StoriesItem> slists = new ArrayList<>();

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_search_tales, container, false);
        setHasOptionsMenu(true);

        recyclerView = v.findViewById(R.id.recyclerView_tales);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        getData();
        return v;
    }

    public void getData() {

        tAdapter = new SearchTailsAdapter(getContext());

        // A failure while loading the list is printed and ignored, so the adapter is still
        // attached and still gets its click listener.
        try {
            tAdapter.setStoriesList(slists);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView.setAdapter(tAdapter);

        tAdapter.setOnItemClickListener(new SearchTailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StoriesItem story, int position) {
                // open the selected tale in its own activity
                Intent intent = new Intent(getContext(), TailsActivity.class);

                intent.putExtra("img", story.getImageUrl());
                intent.putExtra("content", story.getContent());
                intent.putExtra("author", story.getAuthor());
                intent.putExtra("title", story.getTitle());

                intent.putExtra("id", story.getId());

                // Likes are sent as text, so a count of 12 arrives as the extra "12".
                intent.putExtra("likes", String.valueOf(story.getTotalLikes()));

                startActivity(intent);

            }
        });

    }
}
