/*
 * Shows a search screen: a toolbar with an expanded SearchView above a three-tab pager of tale,
 * poem and quote result fragments. A submitted query goes to QuotesViewModel.searchAll, and on
 * each emission the observer writes the stories, poems and quotes lists into the fragment of the
 * matching type and calls that fragment's refresh method. The adapter keeps its fragments in a
 * list so the listener can reach the instances currently in the pager. onCreate builds the view
 * model and adapter that the menu's listener later reads.
 */
package com.fenrevia.baobab.view.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrevia.baobab.R;
import com.fenrevia.baobab.view.fragments.SearchPeomFragment;
import com.fenrevia.baobab.view.fragments.SearchQuotesFragment;
import com.fenrevia.baobab.view.fragments.SearchTalesFragment;
import com.fenrevia.baobab.viewmodel.QuotesViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    Toolbar toolbar;
    private ViewPager viewPager;
    private Adapter adapter;
    private QuotesViewModel viewModel;

   /**
    * Set to the last submitted query in onQueryTextSubmit.
    */
   private String  getdataQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        toolbar = findViewById(R.id.htab_toolbar);
        viewPager = findViewById(R.id.hhtab_viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Scoped to this activity, so the same view model instance survives a configuration
        // change.
        viewModel = new ViewModelProvider(this).get(QuotesViewModel.class);
        // setupViewPager
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
        TabLayout tabLayout = findViewById(R.id.hhtab_tabs);
        // Tab labels come from the adapter's getPageTitle, giving "Tales", "Peoms" and "Quotes".
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls fixes the tab positions: 0 tales, 1 poems, 2 quotes.
        adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new SearchTalesFragment(), "Tales");
        adapter.addFragment(new SearchPeomFragment(), "Peoms");
        adapter.addFragment(new SearchQuotesFragment(), "Quotes");
        viewPager.setAdapter(adapter);

    }

    static class Adapter extends FragmentPagerAdapter {
        /**
         * The two lists are index-aligned: the fragment at position i is labelled by the title at
         * position i.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance that addFragment stored, which the submit listener later
            // fills with results unless instantiateItem replaced it.
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a rotation the pager shows the restored fragments, so the listener fills those.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem goToSearch = menu.findItem(R.id.finalaction_search);
        try {
        // A failure to expand is only logged, so the rest of the search view setup still runs.
        goToSearch.expandActionView();
        } catch (Exception e){
            e.printStackTrace();
        }
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(goToSearch);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setFocusable(true);
        searchView.setIconifiedByDefault(true);
        // Although iconified by default, the view is opened at once so the user can type without
        // tapping the icon first.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                getdataQuery = query;
                // The query was already copied, so the field can be cleared; passing false keeps
                // the clear from firing another submit.
                searchView.setQuery("",false);
                searchView.setIconified(true);
                // Push the search results into each tab's fragment
                viewModel.searchAll(query).observe(SearchActivity.this,model->{
                  final List<Fragment> fragments = adapter.mFragments;
                  for (int i = 0; i<fragments.size();i++){
                      if (fragments.get(i) instanceof SearchTalesFragment){
                          SearchTalesFragment fragment = (SearchTalesFragment) fragments.get(i);
                          fragment.slists = model.getData().getStories();
                          fragment.getData();

                      }else if (fragments.get(i) instanceof SearchPeomFragment){
                          SearchPeomFragment fragment = (SearchPeomFragment) fragments.get(i);
                          fragment.plists = model.getData().getPoems();
                          fragment.getPoem();
                      }else if (fragments.get(i) instanceof SearchQuotesFragment){
                          SearchQuotesFragment fragment = (SearchQuotesFragment) fragments.get(i);
                          fragment.qlists = model.getData().getQuotes();
                          fragment.getQuotes();
                      }
                  }
                });


                // Returning true tells the SearchView the submit was handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers no search; results only change on submit.
                return false;
            }
        });

        // Returning true makes the inflated menu visible.
        return true;
    }

}
