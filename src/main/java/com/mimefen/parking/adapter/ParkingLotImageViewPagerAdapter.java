/*
 * Pages through a fixed list of prebuilt image views, adding the view for a position when the
 * pager needs it and removing it again when the pager drops it.
 */
package com.mimefen.parking.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ParkingLotImageViewPagerAdapter extends PagerAdapter {
    private List<ImageView> images;

    public ParkingLotImageViewPagerAdapter(List<ImageView> images){
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        // The view itself serves as the page key, so isViewFromObject can compare by identity.
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }
}
