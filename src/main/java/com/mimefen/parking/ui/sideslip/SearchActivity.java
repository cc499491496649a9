/*
 * Place search screen: each keystroke sends an AMap input-tips query limited to the city on the
 * label, and the resulting places, each with a distance from the current position, replace the
 * list. Tapping an entry records it in a history of at most ten, stored as JSON in preferences,
 * and opens MainActivity on its coordinates; tapping a child view of an entry opens a navigation
 * chooser instead. Any cached history shows on entry, and when no city is passed in, a location
 * client is started whose accurate fixes supply the city label and the origin coordinates.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.SearchListAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.SearchBean;
import com.mimefen.parking.helper.NaviChooserDialog;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity implements TextWatcher, AMapLocationListener,Inputtips.InputtipsListener {

  @Override public int getLayoutId() {
    return R.layout.activity_search;
  }

  @BindView(R.id.tv_search_city) TextView tv_search_city;
  @BindView(R.id.rl_back) RelativeLayout rl_back;
  @BindView(R.id.actv_text) AutoCompleteTextView actv_text;
  @BindView(R.id.lv_list) RecyclerView lv_list;
  private AutoCompleteTextView searchInput;
  private String cityName;

  /**
   * Created only by startLocation, so it stays null when a city was passed in; onDestroy checks
   * for that.
   */
  public AMapLocationClient locationClient;

  private double latitude;
  private double longitude;
  private AMapLocation location;

  private static final int REQUEST_CODE_CITY = 0;
  private SearchListAdapter adapter;
  private PreferenceHelper preferences;
  private List<SearchBean> searchHistory;
  private String aoiName;

  @Override public void initData(Bundle savedInstanceState) {
    actv_text.requestFocus();
    cityName = getIntent().getStringExtra("cityName");
    // Coordinates default to 0, which onGetInputtips treats as an unknown position and so shows no
    // distance.
    latitude = getIntent().getDoubleExtra("lat", 0);
    longitude = getIntent().getDoubleExtra("lon", 0);
    searchHistory = new ArrayList<>();
    // The adapter must exist before the cached history is handed to it below.
    initRecyclerView();
    actv_text.addTextChangedListener(this);
    preferences = new PreferenceHelper("zw_park_service");
    String historyCache = preferences.getString("searchResultCache");
    if (!TextUtils.isEmpty(historyCache)) {
      try {
        // If the cache fails to parse, the exception is only printed and searchHistory stays the
        // empty list made above.
        searchHistory = new Gson().fromJson(historyCache, new TypeToken<ArrayList<SearchBean>>() {
        }.getType());
        adapter.setNewData(searchHistory);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // An absent or empty "cityName" extra shows a placeholder and starts locating.
    if (!TextUtils.isEmpty(cityName)) {
      tv_search_city.setText(cityName);
    } else {
      tv_search_city.setText("定位中...");
      startLocation();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (locationClient != null) {
      // Stops location updates and releases the client.
      locationClient.onDestroy();
    }
  }

  private void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    lv_list.setLayoutManager(linearLayoutManager);
    adapter = new SearchListAdapter();
    lv_list.setAdapter(adapter);

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The list may hold history or live tips, so the bean comes from whatever the adapter
        // currently shows.
        SearchBean bean = (SearchBean)adapter.getData().get(position);
        NaviChooserDialog chooserDialog =
            new NaviChooserDialog(SearchActivity.this, aoiName, latitude, longitude, bean.getName(),
                bean.getLatitude(), bean.getLongitude());
        chooserDialog.show();
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchBean bean = (SearchBean)adapter.getData().get(position);

        // Drops an equal entry, then the first remaining entry with the same name, before
        // re-inserting at index 0; for example, history A, B, C with B tapped becomes B, A, C.
        if (searchHistory.contains(bean)) {
          searchHistory.remove(bean);
        }

        for (int i = 0; i < searchHistory.size(); i++){
          SearchBean searchBean = searchHistory.get(i);
          if (searchBean.getName().equals(bean.getName())) {
            searchHistory.remove(i);
            break;
          }
        }

        searchHistory.add(0,bean);

        // Oldest entries at the tail are dropped first once the list exceeds ten.
        while (searchHistory.size() > 10) {
          searchHistory.remove(searchHistory.size() - 1);
        }
        String cache = new Gson().toJson(searchHistory);
        preferences.putString("searchResultCache", cache);

        Intent mainIntent = new Intent(SearchActivity.this, MainActivity.class);

        String title = String.valueOf(bean.getName());
        double lon = bean.getLongitude();
        double lat = bean.getLatitude();

        mainIntent.putExtra("title", title);
        mainIntent.putExtra("longitude", lon);
        mainIntent.putExtra("latitude", lat);
        mainIntent.putExtra("RESULT_CODE", 4);

        startActivity(mainIntent);
      }
    });
  }

  private void startLocation() {
    locationClient = new AMapLocationClient(this);
    AMapLocationClientOption option = new AMapLocationClientOption();
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    // Requests a new fix every 30 seconds; updates keep arriving in onLocationChanged until
    // onDestroy releases the client.
    option.setInterval(30000);
    locationClient.setLocationListener(this);
    locationClient.setLocationOption(option);
    locationClient.startLocation();
  }

  @OnClick({ R.id.rl_back, R.id.tv_search_city })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        hideKeyboard(actv_text);
        // finish runs 200 ms later, so the keyboard hide requested just before has time to take
        // effect before the screen closes.
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
          @Override public void accept(Long aLong) throws Exception {
            finish();
          }
        });
        break;
      case R.id.tv_search_city:
        Intent cityIntent = new Intent(SearchActivity.this, SearchCityActivity.class);
        // Passes the located or passed-in city; a city chosen in SearchCityActivity only changes
        // the label, not cityName.
        cityIntent.putExtra("locationCityName", cityName);
        startActivityForResult(cityIntent, REQUEST_CODE_CITY);
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled picks and null data leave the label as it was.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_CITY:
          if (data != null) {
            // Later tip queries read the city from this label, so the choice narrows the next
            // search.
            tv_search_city.setText(data.getStringExtra("cityName"));
          }
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onLocationChanged(AMapLocation aMapLocation) {
    location = aMapLocation;
    latitude = aMapLocation.getLatitude();
    longitude = aMapLocation.getLongitude();
    int errorCode = aMapLocation.getErrorCode();
    // Non-zero error codes leave aoiName and cityName unchanged.
    if (errorCode == 0) {
      int locationType = aMapLocation.getLocationType();

      float fAccuracy = aMapLocation.getAccuracy();
      // only accept accurate fixes that are not of location type 6
      if(locationType != 6 && fAccuracy <= 50){
        location = aMapLocation;
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        // aoiName is later passed to NaviChooserDialog along with these coordinates.
        aoiName = aMapLocation.getAoiName();
        cityName = aMapLocation.getCity();
        // a city the user picked stays on the label
        if (cityName != null && "定位中...".equals(tv_search_city.getText().toString())) {
          tv_search_city.setText(cityName);
        }
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String newText = s.toString().trim();
    // Each text change, including a deletion down to an empty string, starts a new asynchronous
    // query whose reply arrives in onGetInputtips.
    InputtipsQuery inputquery = new InputtipsQuery(newText, tv_search_city.getText().toString());
    inputquery.setCityLimit(true);//限制在当前城市
    Inputtips inputTips = new Inputtips(this, inputquery);
    inputTips.setInputtipsListener(this);
    inputTips.requestInputtipsAsyn();
  }

  @Override public void onGetInputtips(List<Tip> list, int rcode) {
    // Any rcode other than 1000 leaves the list unchanged and shows the code as a toast.
    if (rcode == 1000) {
      List<SearchBean> result = new ArrayList<>();
      for (int i = 0; i < list.size(); i++) {
        // keyword tips carry no point
        if (list.get(i).getPoint() == null) {
          continue;
        }
        SearchBean bean = new SearchBean();
        bean.setName(list.get(i).getName());
        bean.setAddress(list.get(i).getDistrict());
        bean.setLatitude(list.get(i).getPoint().getLatitude());
        bean.setLongitude(list.get(i).getPoint().getLongitude());
        String distanceText = "距您:-";
        // A position of exactly 0 in either coordinate counts as unknown and keeps the dash text.
        if (latitude != 0 && longitude != 0) {
          float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
              new LatLng(list.get(i).getPoint().getLatitude(), list.get(i).getPoint().getLongitude()));
          // Under 1000 m the distance shows in km with one decimal, e.g. 300 m gives 0.3km; from
          // 1000 m it is truncated to whole km, e.g. 2600 m gives 2km.
          if (distance < 1000) {
            distanceText = String.format("距您%.1fkm", distance / 1000);
          } else {
            distanceText = String.format("距您%skm", (int) (distance / 1000));
          }
        }
        bean.setDistance(distanceText);
        result.add(bean);
      }
      // The list shows the new tips even when there are none, replacing the previous tips or
      // history.
      adapter.setNewData(result);
      if (result.isEmpty()) {
        return;
      }
      // The first tip moves to the front. Following tips fill a short history: with 3 entries
      // after insertion, tips 1 to 7 are added (those not held yet), for a total of 10 at most.
      if (searchHistory.contains(result.get(0))) {
        searchHistory.remove(result.get(0));
      }
      searchHistory.add(0,result.get(0));
      int size = searchHistory.size();
      if (size < 10){
        for (int i = 1; i <= 10 - size; i++){
          if (i < result.size() && !searchHistory.contains(result.get(i))) {
            searchHistory.add(result.get(i));
          }
        }
      }
      // Trimming is needed because inserting the first tip can push a full history of ten to
      // eleven.
      while (searchHistory.size() > 10) {
        searchHistory.remove(searchHistory.size() - 1);
      }
      // The cache is rewritten after every successful reply that held at least one place, not only
      // after a tap.
      String cache = new Gson().toJson(searchHistory);
      preferences.putString("searchResultCache", cache);
    } else {
      ToastUtils.showShort(String.valueOf(rcode));
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
