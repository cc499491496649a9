/*
 * Shows a letter-indexed list of cities and returns the chosen name to the caller as the
 * "cityName" extra with RESULT_OK. initData wires the back button and then runs initViews.
 * initViews loads the cities from a string-array resource and adds two header sections. It then
 * fills the current-city header from the "locationCityName" extra, or starts AMap location so that
 * onLocationChanged fills it later. Typing in the toolbar SearchView shows the embedded
 * SearchFragment over the list and passes it each query. Back closes an open search before it
 * leaves the screen, and onDestroy releases the location client.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.promeg.pinyinhelper.Pinyin;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.IndexCityAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.IndexableBean;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

public class SearchCityActivity extends BaseActivity implements AMapLocationListener {
    private List<IndexableBean> cityList; //所有城市列表
    private List<IndexableBean> locatedCityList; //定位城市
    private SearchFragment searchFragment;
    private FrameLayout progressView;
    private SimpleHeaderAdapter locatedHeader;
    private SimpleHeaderAdapter hotHeader;
    private SearchView toolbarSearchView;
    private double latitude;//纬度

    private double longitude;//经度
    private String locatedCityName;//定位城市名

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    /**
     * Created only by startLocation, so it stays null when the city arrived through the intent
     * extra; onDestroy checks for that before releasing it.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocation location;
    private AMapLocationClientOption locationOption = null;
    @BindView(R.id.searchview)
    SearchView searchview;//搜索框

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_city;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Releasing the client ends the repeating location requests, which would otherwise
            // keep calling back into a destroyed activity.
            locationClient.onDestroy();
        }
    }

    /**
     * 定位方法
     */
    public void startLocation() {
        locationOption = new AMapLocationClientOption();
        locationOption = new AMapLocationClientOption();
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        //设置是否开启wifi扫描
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        // The client uses this activity's context and reports every fix to onLocationChanged
        // through this listener; it is kept in a field so onDestroy can reach it.
        locationClient = new AMapLocationClient(context);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //设置定位监听
        locationClient.setLocationListener(this);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    public void initViews() {
        // The inner text field is found by the support library's search_src_text id so that typed
        // text and hint can be shown in white; setTextSize(14) uses the scaled-pixel unit TextView
        // takes by default.
        SearchView.SearchAutoComplete searchAutoComplete = searchview.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(Color.WHITE);
        searchAutoComplete.setTextSize(14);
        //设置文本框提示字体的颜色
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(context, R.color.white));

        // The fragment is declared in the layout, so it already exists here; setupSearch hides it
        // until the user types a query.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);

        IndexableLayout indexableLayout = findViewById(R.id.indexableLayout);
        toolbarSearchView = findViewById(R.id.searchview);
        progressView = findViewById(R.id.progress);

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // Pinyin is set up with the Chinese city lexicon before setDatas below gives the adapter
        // its data, so any pinyin conversion done while indexing already uses it.
        Pinyin.init(Pinyin.newConfig().with(com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict.getInstance(this)));

        indexableLayout.setCompareMode(0);

        // Entries are ordered by comparing their getPinyin() values with compareTo.
        indexableLayout.setComparator(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCities((EntityWrapper<IndexableBean>) o1, (EntityWrapper<IndexableBean>) o2);
            }
            public int compareCities(EntityWrapper<IndexableBean> lhs, EntityWrapper<IndexableBean> rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });

        IndexCityAdapter adapter = new IndexCityAdapter(this);
        indexableLayout.setAdapter(adapter);


        // The same list object goes to the adapter and, once indexing finishes, to SearchFragment,
        // so both work on identical IndexableBean instances.
        cityList = loadCityList();
        adapter.setDatas(cityList, new IndexableAdapter.IndexCallback<IndexableBean>() {
            @Override
            public void onFinished(List<EntityWrapper<IndexableBean>> left) {
                // Search results only become available here: until setCities runs, SearchFragment
                // just stores the latest query. The loading overlay is hidden at the same moment.
                searchFragment.setCities(cityList);
                progressView.setVisibility(View.GONE);
            }
        });
        indexableLayout.setOverlayStyle_Center();

        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<IndexableBean>() {
            @Override
            public void onItemClick(View v, int indexPath, int innerPosition, IndexableBean entity) {

                // Every tapped row, whatever its indexPath, returns the entity's name under the
                // "cityName" key and closes the screen.
                if (indexPath >= 0) {
                    Intent intenthome = new Intent();
                    intenthome.putExtra("cityName", entity.getName());
                    setResult(RESULT_OK, intenthome);
                    finish();
                } else {
                    Intent intenthome = new Intent();
                    intenthome.putExtra("cityName", entity.getName());
                    setResult(RESULT_OK, intenthome);
                    finish();
                }
            }
        });

        // The hot-city header holds five fixed entries; the two strings are the letter shown in
        // the index bar and the section title.
        hotHeader = new SimpleHeaderAdapter<>(adapter, "热", "热门城市", createHotCityList());
        indexableLayout.addHeaderAdapter(hotHeader);
        // locatedCityList is kept in a field so its single entry can be renamed in place.
        // locatedHeader.notifyDataSetChanged() is then called after each rename.
        locatedCityList = createLocatingList();
        locatedHeader = new SimpleHeaderAdapter<>(adapter, "定", "当前城市", locatedCityList);
        indexableLayout.addHeaderAdapter(locatedHeader);
        indexableLayout.showAllLetter(false);

        // An absent or empty "locationCityName" starts AMap location; any other value replaces the
        // placeholder directly and no location is requested.
        String locationCityName=getIntent().getStringExtra("locationCityName");
        if (TextUtils.isEmpty(locationCityName)) {
            // Location
            startLocation();
        } else {
            // Index 0 exists because createLocatingList always returns exactly one entry.
            locatedCityList.get(0).setName(locationCityName);
            locatedHeader.notifyDataSetChanged();
        }

        // Must run after searchFragment is assigned above, because it hides that fragment straight
        // away and calls it on every query change.
        setupSearch();

    }

    /**
     * Builds one IndexableBean per entry of the city_array resource in resource order; the display
     * order comes later from the layout's comparator.
     */
    private List<IndexableBean> loadCityList() {
        List<IndexableBean> list = new ArrayList<>();
        List<String> cityNames = Arrays.asList(getResources().getStringArray(R.array.city_array));
        for (String cityName : cityNames) {
            IndexableBean indexableBean = new IndexableBean();
            indexableBean.setName(cityName);
            list.add(indexableBean);
        }
        return list;
    }

    private List<IndexableBean> createHotCityList() {
        List<IndexableBean> list = new ArrayList<>();
        list.add(new IndexableBean("北京市"));
        list.add(new IndexableBean("上海市"));
        list.add(new IndexableBean("广州市"));
        list.add(new IndexableBean("深圳市"));
        list.add(new IndexableBean("杭州市"));
        return list;
    }

    /**
     * The single placeholder entry is the one that the intent extra or onLocationChanged later
     * renames in place.
     */
    private List<IndexableBean> createLocatingList() {
        List<IndexableBean> list = new ArrayList<>();
        list.add(new IndexableBean("定位中..."));
        return list;
    }

    private void setupSearch() {
        // Search results start hidden so the indexed list is what the user sees first.
        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        toolbarSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Whitespace-only text counts as empty and hides the results, but the untrimmed
                // query is still passed to filterCities below.
                if (query.trim().length() > 0) {

                    if (searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(searchFragment).commit();
                    }
                } else {

                    if (!searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
                    }
                }
                searchFragment.filterCities(query);
                // Returning false lets SearchView carry out its own default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While results are shown, back clears the query and hides them instead of leaving the
        // activity.
        if (!searchFragment.isHidden()) {
            toolbarSearchView.setQuery(null, false);
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    public void setupTitleBar() {
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is used only when its error code is 0, its location type is not 6 and its accuracy
        // is at most 50; for example, a fix with error 0 and accuracy 80 is ignored, and the
        // placeholder stays until a later callback passes all three checks.
        if (amapLocation.getErrorCode() == 0 && amapLocation.getLocationType() != 6 && amapLocation.getAccuracy() <= 50) {
            location = amapLocation;
            //定位成功回调信息，设置相关消息
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            amapLocation.getLocationType();
            amapLocation.getLatitude();//获取纬度
            amapLocation.getLongitude();//获取经度
            amapLocation.getAccuracy();//获取精度信息
            amapLocation.getAddress();
            amapLocation.getCountry();//国家信息
            amapLocation.getProvince();//省信息
            locatedCityName = amapLocation.getCity();
            // Each accepted fix overwrites the single header entry and refreshes that header, so
            // the shown city follows the latest accepted fix.
            if (locatedCityList != null && locatedHeader != null) {
                locatedCityList.get(0).setName(locatedCityName);
                locatedHeader.notifyDataSetChanged();
            }
            amapLocation.getDistrict();//城区信息
            amapLocation.getStreet();//街道信息
            amapLocation.getStreetNum();//街道门牌号信息
            amapLocation.getCityCode();//城市编码
            amapLocation.getAdCode();  //地区编码
        }
    }
}
