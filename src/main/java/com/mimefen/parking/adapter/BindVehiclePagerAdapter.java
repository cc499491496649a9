/*
 * Pages a fixed list of ready-made views, so the page key is the view itself and isViewFromObject
 * compares by identity. Views are added to and removed from the container as ViewPager asks. They
 * stay in the list, so the same view is re-added when its page comes back.
 */
package com.mimefen.parking.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Each page is one of the given views, so the page object is its own view. A page's title is the
 * String set as its tag; TabLayout takes its tab texts from getPageTitle.
 */
public class BindVehiclePagerAdapter extends PagerAdapter {
    private List<View> views;

    public BindVehiclePagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView throws if the view still has another parent, so each view can sit in only one
        // pager.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A tag that is not a CharSequence throws ClassCastException here, and a view with no tag
        // gives a null title.
        return (CharSequence) views.get(position).getTag();
    }
}
