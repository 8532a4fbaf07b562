/*
 * Shows poems in a swipeable ViewPager. onCreateView creates the adapter, attaches it to the pager
 * and then passes it the public plists list. That list starts empty unless other code fills it
 * first. getPoem works only after onCreateView has run, since the adapter is created there.
 */
package com.fenrevia.baobab.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrevia.baobab.R;
import com.fenrevia.baobab.adapters.SearchPoemAdapter;
import com.fenrevia.baobab.model.PoemsItem;

import java.util.ArrayList;
import java.util.List;

public class SearchPeomFragment extends Fragment {

    public SearchPoemAdapter adapter;
    public List<PoemsItem> plists = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_search_peom, container, false);
        adapter = new SearchPoemAdapter();
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);

        viewPager = v.findViewById(R.id.viewPager_poem_s);
        viewPager.setAdapter(adapter);
        getPoem();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return v;
    }

    /**
     * Pushes the current plists into the pager adapter and can be called again after the list
     * changes.
     */
    public void getPoem() {
        adapter.setPoems(plists);
    }
}
