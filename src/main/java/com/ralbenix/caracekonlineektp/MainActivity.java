/*
 * Builds two tabs in code and swaps the fragment in R.id.container whenever a tab is selected.
 * Position 0 gives a new HomeFragment, and any other position gives a new FavoriteFragment.
 */
package com.ralbenix.caracekonlineektp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.ralbenix.fragment.FavoriteFragment;
import com.ralbenix.fragment.HomeFragment;

/**
 * Main screen: the guide list first, and a tab to switch to the favourites and back.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.tab_guide));
        tabs.addTab(tabs.newTab().setText(R.string.tab_favorite));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // replace builds a new fragment on every selection, so a tab's fragment state is
                // not kept across switches.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, tab.getPosition() == 0 ? new HomeFragment() : new FavoriteFragment())
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Only on a fresh start. After recreation the fragment manager restores the fragment it
        // held, and adding again would stack a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }
}
