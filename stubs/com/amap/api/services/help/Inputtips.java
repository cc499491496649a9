// Stands in for the AMap search SDK (com.amap.api.services.help.Inputtips): input tips need AMap's servers.
// Tips come from the small place list below: names containing the keyword, within the query's city when the
// query is city-limited, then the keyword itself as a search-word tip with no point, as the SDK gives one;
// answered on the main looper with code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final Object[][] PLACES = {
            {"长沙市人民政府", "湖南省长沙市岳麓区", 28.228209, 112.938814},
            {"五一广场", "湖南省长沙市芙蓉区", 28.196300, 112.977400},
            {"黄兴南路步行街", "湖南省长沙市天心区", 28.190900, 112.976800},
            {"橘子洲", "湖南省长沙市岳麓区", 28.180600, 112.958400},
            {"岳麓山", "湖南省长沙市岳麓区", 28.182100, 112.932300},
            {"湖南大学", "湖南省长沙市岳麓区", 28.180300, 112.942200},
            {"湖南省博物馆", "湖南省长沙市开福区", 28.211700, 112.993400},
            {"长沙火车站", "湖南省长沙市芙蓉区", 28.194400, 113.013200},
            {"长沙南站", "湖南省长沙市雨花区", 28.148500, 113.065000},
            {"梅溪湖公园", "湖南省长沙市岳麓区", 28.193000, 112.880000},
            {"万达广场(开福店)", "湖南省长沙市开福区", 28.204700, 112.983000},
            {"长沙黄花国际机场", "湖南省长沙市长沙县", 28.189200, 113.219600},
            {"天安门广场", "北京市东城区", 39.903800, 116.397700},
            {"王府井步行街", "北京市东城区", 39.914600, 116.411700},
            {"北京西站", "北京市丰台区", 39.894900, 116.321700},
            {"外滩", "上海市黄浦区", 31.240000, 121.490200},
            {"东方明珠广播电视塔", "上海市浦东新区", 31.239700, 121.499800},
            {"上海虹桥站", "上海市闵行区", 31.194300, 121.320500},
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        String city = query.city == null ? "" : query.city.trim().replaceAll("市$", "");
        List<Tip> tips = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (!keyword.isEmpty() && ((String) place[0]).contains(keyword)
                    && (!query.cityLimit || city.isEmpty() || ((String) place[1]).contains(city))) {
                tips.add(new Tip((String) place[0], (String) place[1], new LatLonPoint((double) place[2], (double) place[3])));
            }
        }
        if (!keyword.isEmpty()) {
            tips.add(new Tip(keyword, "", null));
        }
        handler.post(() -> {
            if (listener != null) listener.onGetInputtips(tips, 1000);
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
