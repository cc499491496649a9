/*
 * Shows a bottom sheet of four navigation choices for the start and destination given to the
 * constructor. The default row opens the AMap navigation SDK's own route page for driving. The
 * other rows send the destination to an external map app through a URI intent, after checking that
 * its package is installed. A coordinate of exactly 0 counts as unknown, and a missing required
 * coordinate shows a weak-GPS toast instead. No row dismisses the sheet, so the caller closes it
 * with dismiss.
 */
package com.mimefen.parking.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.mimefen.parking.R;
import com.mimefen.parking.AppConfig;
import com.mimefen.parking.utilscode.util.ToastUtils;

/**
 * 地图导航软件选择器弹窗
 */
public class NaviChooserDialog {
    private Context context;
    private BottomSheetDialog dialog;
    /**
     * A value of 0 means unknown; navigateDefault and launchMapApp both test for it before use.
     */
    private String startName = "";
    private double startLat = 0D;
    private double startLng = 0D;
    private String endName = "";
    private double endLat = 0D;
    private double endLng = 0D;

    public NaviChooserDialog(Context context, String startName, double startLat, double startLng,
                             String endName, double endLat, double endLng) {
        this.context = context;
        this.startName = startName;
        this.startLat = startLat;
        this.startLng = startLng;
        this.endName = endName;
        this.endLat = endLat;
        this.endLng = endLng;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.popwindow_navigations, null);

        LinearLayout defaultNavLayout = rootView.findViewById(R.id.ly_defualt_nav);
        LinearLayout baiduNavLayout = rootView.findViewById(R.id.ly_baidu_nav);
        LinearLayout amapNavLayout = rootView.findViewById(R.id.ly_gaode_nav);
        LinearLayout tencentNavLayout = rootView.findViewById(R.id.ly_tencent_nav);
        defaultNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateDefault();
            }
        });
        baiduNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type codes 1, 2 and 3 select the baidumap, androidamap and qqmap branches of
                // launchMapApp.
                launchMapApp(1);
            }
        });
        amapNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMapApp(2);
            }
        });
        tencentNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMapApp(3);
            }
        });
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(rootView);
    }

    public void show() {
        if (dialog == null || !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void navigateDefault() {

        // Only the destination is required here; the start is used only with a non-empty name and
        // non-zero coordinates, otherwise null is passed as the start.
        if (endLat == 0D || endLng == 0D) {
            ToastUtils.showShort("GPS信号弱");
            return;
        }
        Poi start = null;
        if (startName != null && !startName.isEmpty() && startLat != 0D && startLng != 0D) {
            start = new Poi(startName, new LatLng(startLat, startLng), "");
        }
        Poi end = new Poi(endName, new LatLng(endLat, endLng), "");
        // Strategy 1 selects AmapNaviType.DRIVER in startNavi; any other value gives WALK.
        startNavi(start, end, 1);
    }

    private void startNavi(Poi start, Poi end, int strategy) {
        if (end == null) {
            ToastUtils.showShort("GPS信号弱");
            return;
        }
        AmapNaviParams params = new AmapNaviParams(start, null, end, strategy == 1 ? AmapNaviType.DRIVER : AmapNaviType.WALK,
                AmapPageType.NAVI);
        params.setUseInnerVoice(true);
        // Every callback is empty and both custom-view getters return null, so navigation events
        // are ignored and no custom views are supplied.
        AmapNaviPage.getInstance().showRouteActivity(context, params, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {

            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {

            }
        });
    }

    private void launchMapApp(int type) {
        try {
            // Unlike navigateDefault, all four coordinates must be non-zero, even though each URI
            // below uses only the destination.
            if (startLat == 0D || startLng == 0D || endLat == 0D || endLng == 0D) {
                ToastUtils.showShort("GPS信号弱");
                return;
            }
            switch (type) {
                case 1://百度
                    Intent intent = null;
                    if (isAppInstalled(context, AppConfig.BAIDU_MAP_PACKAGE)) {
                        // Puts the destination as "lat,lng" into the geocoder URI, with the
                        // doubles joined as Java prints them.
                        intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("baidumap://map/geocoder" +
                                        "?location=" + endLat + "," + endLng));
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showShort("您未安装百度地图客户端");
                    }
                    break;
                case 2: //高德
                    if (isAppInstalled(context, AppConfig.AMAP_PACKAGE)) {
                        // The start fields are empty, with sname set to 我的位置, so startLat and
                        // startLng never reach this intent.
                        Intent amapIntent = new Intent("android.intent.action.VIEW",
                                Uri.parse("androidamap://route?sourceApplication=appName&" +
                                        "slat=&slon=&sname=我的位置" +
                                        "&dlat=" + endLat + "&dlon=" + endLng + "&dname=目的地&dev=0&t=2"));
                        context.startActivity(amapIntent);
                    } else {
                        ToastUtils.showShort("您未安装高德地图客户端");
                    }
                    break;
                case 3://腾讯
                    if (isAppInstalled(context, AppConfig.TENCENT_MAP_PACKAGE)) {
                        // Route plan with an empty origin and the destination in tocoord; only
                        // endLat and endLng are sent.
                        Intent tencentIntent = new Intent("android.intent.action.VIEW",
                                Uri.parse("qqmap://map/routeplan?type=drive&from=" +
                                        "&fromcoord=" +
                                        "&to=目的地&tocoord=" + endLat + "," + endLng + "&policy=0&referer=appName"));

                        context.startActivity(tencentIntent);
                    } else {
                        ToastUtils.showShort("您未安装腾讯地图客户端");
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure here, such as no activity for the intent, is only printed; the sheet
            // stays open and no toast appears.
            e.printStackTrace();
        }
    }


    public static boolean isAppInstalled(Context context, String packagename) {
        try {
            // NameNotFoundException, thrown for a package that is not installed, falls through to
            // false, and any other Throwable is swallowed the same way.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return false;
    }

}
