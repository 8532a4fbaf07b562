/*
 * Shows quotes in a swipeable ViewPager with the same steps as the poem search screen: create the
 * adapter, attach it, then push the public qlists list into it. Calling getQuotes before
 * onCreateView meets a null adapter, and the catch below turns that into a printed stack trace
 * instead of a crash.
 */
package com.fenrevia.baobab.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrevia.baobab.R;
import com.fenrevia.baobab.adapters.SearchQuotesViewPager;
import com.fenrevia.baobab.model.QuotesItem;

import java.util.ArrayList;
import java.util.List;

public class SearchQuotesFragment extends Fragment {

    public SearchQuotesViewPager adapter;
    public List<QuotesItem> qlists = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_main_search_quotes, container, false);
        adapter = new SearchQuotesViewPager();
        setHasOptionsMenu(true);

        viewPager = v.findViewById(R.id.viewPager_quotes);
        viewPager.setAdapter(adapter);
        getQuotes();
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

    public void getQuotes() {
        // Any exception from setQuotes is printed and swallowed, so the pager keeps whatever it
        // already showed and the screen stays up.
        try {
            adapter.setQuotes(qlists);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
