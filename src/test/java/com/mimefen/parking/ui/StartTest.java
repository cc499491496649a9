/*
 * Robolectric test of app start: a first launch of SplashActivity shows the guide pager and starts
 * nothing until the guide is left, then opens MainActivity and records first use in
 * "zw_park_service". A second launch hides the pager and starts MainActivity directly, which
 * depends on the flag written by the first.
 */
package com.mimefen.parking.ui;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.R;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: a first start goes through the guide into MainActivity, a second start straight in. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideThenTheMapAndASecondStartGoesStraightIn() {
        SplashActivity splash = launch(SplashActivity.class);
        ViewPager pages = splash.findViewById(R.id.splashViewPager);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.navigationalPoint).getVisibility());
        // While the guide is shown, no activity has been started yet.
        assertTrue(Shadows.shadowOf(splash).getNextStartedActivity() == null);

        leaveGuide(pages);
        MainActivity main = follow(splash, MainActivity.class);
        // Leaving the guide must store first_time_use as true; the false default keeps an
        // unwritten flag from passing.
        assertTrue(splash.getSharedPreferences("zw_park_service", Context.MODE_PRIVATE)
                .getBoolean("first_time_use", false));

        // the map opens on the stand-in location, and the drawer opens from its toggle
        waitUntil("the map on my location", () -> {
            LatLng target = ((TextureMapView) main.findViewById(R.id.mv_mapview)).getMap()
                    .getCameraPosition().target;
            // The map must center within 0.001 degrees of the location the test expects.
            return Math.abs(target.latitude - 28.228209) < 0.001 && Math.abs(target.longitude - 112.938814) < 0.001;
        });
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.drawerToggle).performClick();
        // 50 rounds of 10 ms idle each, with computeScroll advancing the drawer's slide step by
        // step.
        for (int i = 0; i < 50; i++) { // Robolectric draws no frames: run the drawer's settling by hand
            idle(10);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // With first_time_use set, a second launch hides the pager and goes straight to
        // MainActivity.
        SplashActivity second = launch(SplashActivity.class);
        assertEquals(View.GONE, second.findViewById(R.id.splashViewPager).getVisibility());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
