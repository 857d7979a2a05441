// Stand-in for the map SDK's POI search: searches a small file of places in China (pois.csv beside it) off the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static List<PoiInfo> places;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Searches on a background thread; the listener gets the page on the main thread.
     */
    public boolean searchInCity(final PoiCitySearchOption option) {
        new Thread(() -> {
            final PoiResult result = search(option);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            });
        }).start();
        return true;
    }

    /**
     * No answer reaches the listener after this.
     */
    public void destroy() {
        listener = null;
    }

    /**
     * Places whose name or address holds the keyword, in the city unless it is "全国", one page.
     */
    private static PoiResult search(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            boolean inCity = "全国".equals(option.city) || place.city.startsWith(option.city);
            if (inCity && (place.name.contains(option.keyword) || place.address.contains(option.keyword))) {
                found.add(place);
            }
        }
        int from = option.pageNum * option.pageCapacity;
        if (from >= found.size()) {
            return new PoiResult(null);
        }
        return new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))));
    }

    /**
     * Rows of pois.csv: uid,name,address,city,adcode,latitude,longitude (BD09LL); '#' starts a comment.
     */
    private static synchronized List<PoiInfo> places() {
        if (places == null) {
            List<PoiInfo> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    PoiSearch.class.getResourceAsStream("pois.csv"), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split(",");
                    list.add(new PoiInfo(f[0], f[1], f[2], f[3], Integer.parseInt(f[4]),
                            new LatLng(Double.parseDouble(f[5]), Double.parseDouble(f[6]))));
                }
            } catch (IOException e) {
                throw new IllegalStateException("pois.csv", e);
            }
            places = list;
        }
        return places;
    }
}
