/*
 * Hosts four tab fragments in one frame layout and switches between them as bottom-navigation
 * items are selected. On first creation it builds the fragments, adds them all to the container
 * and shows the first. On recreation it reuses the fragments the fragment manager already holds.
 * Switching never replaces fragments: showFragment hides every entry of the shared list and then
 * shows the chosen one. The list position is the tab mapping: home 0, idiom 1, qa 2, my 3.
 */
package com.my.app.ui.activity.main;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.zalvabex.feichang.R;
import com.my.app.ui.fragment.gushi.GuShiFragment;
import com.my.app.ui.fragment.home.HomeFragment;
import com.my.app.ui.fragment.idiom.IdiomFragment;
import com.my.app.ui.fragment.my.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainSHActivity extends AppCompatActivity {
    private BottomNavigationView _BottomNavigationView;
    /**
     * Position in this list is what the menu-item mapping below indexes into, so the add order in
     * onCreate must keep the same order.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Each hide is its own transaction; the commits are queued and run later in the order they
     * were committed, with the show last.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment tab : fragments) {
            getSupportFragmentManager().beginTransaction()
                    .hide(tab)
                    .commit();
        }

        getSupportFragmentManager().beginTransaction()
                .show(fragment)
                .commit();
    }

    /**
     * A negative attribute means "state absent". ColorStateList takes the first row that matches,
     * so row 0 applies to unchecked items and row 1 to checked ones.
     */
    private static final int[][] states = new int[][]{
            new int[]{ -android.R.attr.state_checked },  // unchecked
            new int[]{  android.R.attr.state_checked }   // checked
    };

    /**
     * Pairs by index with states: #eeeeee for unchecked labels, #ffffff for the checked one.
     */
    private final int[] colors = new int[] {
            Color.parseColor("#eeeeee"),
            Color.parseColor("#ffffff")
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        _BottomNavigationView = findViewById(R.id._BottomNavigationView);

        // Clearing the tint list lets the icons draw in their own drawable colors instead of a
        // state tint.
        _BottomNavigationView.setItemIconTintList(null);

        ColorStateList csl = new ColorStateList(states, colors);
        _BottomNavigationView.setItemTextColor(csl);

        // A recreated activity gets back the four fragments it added, in the same order, with
        // their hidden state.
        if (savedInstanceState != null) {
            fragments.addAll(getSupportFragmentManager().getFragments());
        } else {
            fragments.add(HomeFragment.newInstance());
            fragments.add(IdiomFragment.newInstance());
            fragments.add(GuShiFragment.newInstance());
            fragments.add(MyFragment.newInstance());

            showFragment(fragments.get(0));

            // All four fragments go into the same container, so which one is visible depends only
            // on the hide/show calls.
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id._FrameLayout, fragment)
                        .commit();
            }
        }

        _BottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each menu id selects a fixed list index; an unmatched id changes nothing.
                if (item.getItemId() == R.id.navigation_home) {
                    showFragment(fragments.get(0));
                } else if (item.getItemId() == R.id.navigation_idiom) {
                    showFragment(fragments.get(1));
                } else if (item.getItemId() == R.id.navigation_qa) {
                    showFragment(fragments.get(2));
                } else if (item.getItemId() == R.id.navigation_my) {
                    showFragment(fragments.get(3));
                }

                // Returning true lets the navigation view mark the tapped item as selected, for
                // every id including unmatched ones.
                return true;
            }
        });
    }
}
