/*
 * Serves a fixed list of fragments to a view pager, one page for each list entry.
 */
package com.mimefen.parking.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TripViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments ;
    public TripViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return fragments!=null? fragments.size() : 0;
    }
}
