// Stand-in for the panorama SDK's PanoramaRequest: finds the nearest street panorama in a small data file (panoramas.csv beside it).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PanoramaRequest {
    /**
     * A panorama counts as near within this many metres.
     */
    private static final double NEAR_METRES = 200;
    private static PanoramaRequest instance;
    private final List<String> pids = new ArrayList<>();
    private final List<LatLng> points = new ArrayList<>();

    /**
     * Rows of panoramas.csv: pid,latitude,longitude (BD09LL),x,y (Mercator),place; '#' starts a
     * comment.
     */
    private PanoramaRequest() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PanoramaRequest.class.getResourceAsStream("panoramas.csv"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] f = line.split(",");
                    pids.add(f[0]);
                    points.add(new LatLng(Double.parseDouble(f[1]), Double.parseDouble(f[2])));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("panoramas.csv", e);
        }
    }

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    /**
     * Blocking; the app calls it off the main thread.
     *
     * @return the nearest panorama within 200 m of the BD09LL point, or one without a panorama
     */
    public BaiduPanoData getPanoramaInfoByLatLon(double longitude, double latitude) {
        LatLng here = new LatLng(latitude, longitude);
        String nearest = null;
        double best = NEAR_METRES;
        for (int i = 0; i < points.size(); i++) {
            double distance = DistanceUtil.getDistance(here, points.get(i));
            if (distance <= best) {
                best = distance;
                nearest = pids.get(i);
            }
        }
        return new BaiduPanoData(nearest);
    }
}
