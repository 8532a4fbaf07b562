/*
 * Shows the user's saved favourite tales in a vertical list and opens a tapped tale in
 * TailsActivity. onCreateView inflates the layout, gets the view model and configures the
 * RecyclerView before calling getTales, because the observer registered there reads both the view
 * model and the list view. Each time the saved favourites emit, the adapter's list is replaced,
 * the adapter is attached again and its click listener is registered again. A click copies the
 * tale's fields into intent extras.
 */
package com.fenrevia.baobab.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevia.baobab.R;
import com.fenrevia.baobab.adapters.FavTalesAdapter;
import com.fenrevia.baobab.model.TailsModel;
import com.fenrevia.baobab.view.activities.TailsActivity;
import com.fenrevia.baobab.viewmodel.TailsViewModel;

import java.util.List;

public class FavoriteTailsFragment extends Fragment {

    private RecyclerView recyclerView;
    private TailsViewModel viewModel;
    private FavTalesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_tails, container, false);

        // Scoped to this fragment, so the same view model instance comes back after a
        // configuration change, but it is not shared with the host activity.
        viewModel = new ViewModelProvider(this).get(TailsViewModel.class);

        recyclerView = view.findViewById(R.id.favtailsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list view's own size does not depend on its contents, so RecyclerView can skip
        // resizing itself when the favourites change.
        recyclerView.setHasFixedSize(true);

        getTales();

        return view;
    }

    private void getTales() {

        adapter = new FavTalesAdapter(getContext());
        // The observer is bound to the view's lifecycle, so updates stop when the view is
        // destroyed, and a recreated view registers a fresh observer.
        viewModel.getSavedFavTails().observe(getViewLifecycleOwner(), new Observer<List<TailsModel>>() {
            @Override
            public void onChanged(List<TailsModel> fstory) {
                adapter.setFavTalesList(fstory);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new FavTalesAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(TailsModel favTalesList, int position) {
                        // open the selected tale in its own activity
                        Intent intent = new Intent(getContext(), TailsActivity.class);

                        // These extra keys are the same ones the search-tales list sends, so
                        // TailsActivity receives the same keys from either screen.
                        intent.putExtra("img", favTalesList.getImageUrl());

                        intent.putExtra("content", favTalesList.getContent());

                        intent.putExtra("author", favTalesList.getAuthor());

                        intent.putExtra("title", favTalesList.getTitle());

                        intent.putExtra("id", favTalesList.getId());

                        intent.putExtra("likes", favTalesList.getTotal_likes());

                        startActivity(intent);

                    }
                });

            }
        });

    }

}
