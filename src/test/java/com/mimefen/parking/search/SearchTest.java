/*
 * Robolectric tests of place search: typing in SearchActivity lists places for the chosen city,
 * picking one moves the map on MainActivity and writes the place to a history kept as JSON under
 * "searchResultCache". The city picker is reached from the search screen and returns its choice as
 * an activity result that the test hands back by hand. Helpers read list rows through the layout
 * manager, so only rows that are laid out can be read, which is why the screen is configured very
 * tall.
 */
package com.mimefen.parking.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.SearchBean;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.sideslip.SearchActivity;
import com.mimefen.parking.ui.sideslip.SearchCityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Place search from the map's search bar, the city picker, and the search history. */
@Config(qualifiers = "w360dp-h1400dp") // tall enough to show ten history rows
public class SearchTest extends AppTestBase {

    @Test
    public void aPlaceFoundInTheCityIsShownOnTheMapAndGoesFirstInTheHistory() {
        MainActivity main = startMain();
        SearchActivity search = openSearch(main);
        // The city label starts on the current city, which also bounds the search results.
        assertEquals("长沙市", label(search));
        assertEquals(0, list(search).getAdapter().getItemCount()); // no history yet

        type(search, "长沙");
        assertEquals(Arrays.asList("长沙市人民政府", "长沙火车站", "长沙南站", "长沙黄花国际机场"), rowNames(search));
        // The first row shows name, address, a distance of zero and the navigation label; the
        // second lies 8 km away.
        assertEquals(Arrays.asList("长沙市人民政府", "湖南省长沙市岳麓区", "距您0.0km", "导航"), texts(row(search, 0)));
        assertTrue(texts(row(search, 1)).contains("距您8km"));

        // the navigation icon opens the chooser for the place
        row(search, 2).findViewById(R.id.item_near_navigation).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertTrue(texts(chooser.getWindow().getDecorView()).contains("高德地图"));
        chooser.dismiss();

        // Picking a row finishes the search and the map must center on that place within 1e-4
        // degrees, with its name in the search bar.
        row(search, 2).performClick();
        main = backToMain(search);
        LatLng target = ((TextureMapView) main.findViewById(R.id.mv_mapview)).getMap().getCameraPosition().target;
        assertEquals(28.1485, target.latitude, 1e-4);
        assertEquals(113.065, target.longitude, 1e-4);
        assertEquals("长沙南站", ((TextView) main.findViewById(R.id.tv_search)).getText().toString());

        search = openSearch(main);
        // The picked place is now the first history row when the search opens again.
        assertEquals("长沙南站", rowNames(search).get(0));
    }

    @Test
    public void aCityPickedByIndexOrSearchLimitsTheSearch() {
        SearchActivity search = openSearch(startMain());
        search.findViewById(R.id.tv_search_city).performClick();
        SearchCityActivity picker = follow(search, SearchCityActivity.class);
        waitUntil("the cities indexed", () -> picker.findViewById(R.id.progress).getVisibility() == View.GONE);
        View index = picker.findViewById(R.id.indexableLayout);
        assertEquals(Arrays.asList("当前城市", "长沙市", "热门城市", "北京市", "上海市", "广州市", "深圳市", "杭州市", "A"),
                texts(index).subList(0, 9));
        ((ViewGroup) index).getChildAt(0).findViewById(R.id.tv_index).performClick(); // a title is no city
        idle(50);
        assertFalse(picker.isFinishing());

        SearchView query = picker.findViewById(R.id.searchview);
        View results = picker.findViewById(R.id.search_fragment);
        query.setQuery("chang", false);
        waitUntil("cities by pinyin", () -> results.isShown() && cityRows(picker).contains("长沙市"));
        // A pinyin prefix matches several cities; a Chinese name matches only that city, and a
        // query with no match shows tv_no_result.
        assertEquals(Arrays.asList("长治市", "长春市", "常州市", "长沙市", "常德市", "昌都市"), cityRows(picker));
        query.setQuery("重庆", false);
        waitUntil("a city by name", () -> cityRows(picker).equals(Arrays.asList("重庆市")));
        query.setQuery("xyz", false);
        waitUntil("no result", () -> picker.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        // Back while results are shown only hides the results; the picker stays open.
        picker.onBackPressed();
        idle(100);
        assertFalse(results.isShown());
        assertFalse(picker.isFinishing());

        query.setQuery("shangh", false);
        waitUntil("上海市 found", () -> cityRows(picker).equals(Arrays.asList("上海市")));
        ((RecyclerView) picker.findViewById(R.id.recy)).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        ShadowActivity pickerShadow = Shadows.shadowOf(picker);
        assertEquals(Activity.RESULT_OK, pickerShadow.getResultCode());
        Shadows.shadowOf(search).receiveResult(picker.getIntent(), pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        idle(50);
        assertEquals("上海市", label(search));
        type(search, "外滩");
        assertEquals(Arrays.asList("外滩"), rowNames(search));
        type(search, "长沙");
        // With the city changed, the same query that found four places before now finds none.
        assertEquals(0, list(search).getAdapter().getItemCount());
    }

    @Test
    public void theHistoryKeepsTheTenNewestPlacesWithoutRepeats() {
        String[] places = {"长沙市人民政府", "五一广场", "黄兴南路步行街", "橘子洲", "岳麓山", "湖南大学", "湖南省博物馆", "长沙火车站"};
        double[][] points = {{28.228209, 112.938814}, {28.1963, 112.9774}, {28.1909, 112.9768}, {28.1806, 112.9584},
                {28.1821, 112.9323}, {28.1803, 112.9422}, {28.2117, 112.9934}, {28.1944, 113.0132}};
        List<SearchBean> seed = new ArrayList<>();
        for (int i = 0; i < places.length; i++) {
            SearchBean bean = new SearchBean();
            bean.setName(places[i]);
            bean.setLatitude(points[i][0]);
            bean.setLongitude(points[i][1]);
            // Seeded entries carry a placeholder distance; only names and coordinates matter for
            // the history.
            bean.setDistance("距您:-");
            seed.add(bean);
        }
        // commit writes synchronously, so the history is in place before MainActivity and the
        // search screen start.
        prefs().edit().putString("searchResultCache", new Gson().toJson(seed)).commit();
        List<String> history = new ArrayList<>(Arrays.asList(places));

        MainActivity main = startMain();
        SearchActivity search = openSearch(main);
        assertEquals(history, rowNames(search));

        // tips fill a short history, without repeating a place it holds (长沙火车站)
        type(search, "长沙");
        // Typing adds only the tip that is not yet stored, giving nine entries; picking the fourth
        // row then puts that place first, making ten.
        history.add("长沙南站");
        assertEquals(history, stored());
        row(search, 3).performClick();
        history.add(0, "长沙黄花国际机场");
        assertEquals(history, stored());

        // an eleventh place pushes the oldest out
        search = openSearch(backToMain(search));
        type(search, "梅溪湖");
        row(search, 0).performClick();
        history.add(0, "梅溪湖公园");
        // An eleventh place goes first and the oldest, last entry drops out, keeping ten.
        history.remove("长沙南站");
        assertEquals(history, stored());

        // a place from the history goes first again
        search = openSearch(backToMain(search));
        assertEquals(history, rowNames(search));
        row(search, 5).performClick();
        // Row 5 is the sixth entry; moving it to the front gives the new order, and that place's
        // name appears in the map's search bar.
        history.add(0, history.remove(5));
        assertEquals(history, stored());
        assertEquals("橘子洲", ((TextView) backToMain(search).findViewById(R.id.tv_search)).getText().toString());
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zw_park_service", Context.MODE_PRIVATE);
    }

    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        // Entries come back in stored order, newest first, as the history assertions above expect.
        for (SearchBean bean : new Gson().fromJson(prefs().getString("searchResultCache", null), SearchBean[].class)) {
            names.add(bean.getName());
        }
        return names;
    }

    private static List<String> cityRows(SearchCityActivity picker) {
        List<String> names = new ArrayList<>();
        RecyclerView recy = picker.findViewById(R.id.recy);
        for (int i = 0; i < recy.getChildCount(); i++) {
            // Only children currently attached to the RecyclerView are read, so this lists the
            // visible city rows.
            names.add(((TextView) recy.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.tv_search).performClick();
        return follow(main, SearchActivity.class);
    }

    private static String label(SearchActivity search) {
        return ((TextView) search.findViewById(R.id.tv_search_city)).getText().toString();
    }

    private static RecyclerView list(Activity search) {
        return search.findViewById(R.id.lv_list);
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.actv_text)).setText(text);
        // Idling after the text change gives the search time to answer before rows are read.
        idle(100);
    }

    private static View row(Activity search, int i) {
        // findViewByPosition returns null for rows not laid out, so this relies on the tall screen
        // from the class configuration.
        return list(search).getLayoutManager().findViewByPosition(i);
    }

    private static List<String> rowNames(Activity search) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(search);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(search, i).findViewById(R.id.tv_area)).getText().toString());
        }
        return names;
    }
}
