/*
 * Robolectric tests of the map tab inside Main2Activity's MainFragment, the place search with its
 * two scopes and pages of results, the place detail screen, and the street-view panorama.
 * openMap() sets hostController and host, and fix() sends locations through that host's shadow
 * LocationManager, so fix() works only after openMap(). search() waits for the loading dialog to
 * close and lays out the result list, so rows exist as children for row() and text().
 * MyApplication.poi holds the position that openSearch() sets and that search distances are
 * measured from.
 */
package com.velmevio.litijiejing;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.velmevio.litijiejing.bean.PoiBean;
import com.velmevio.litijiejing.dialog.LoginPromptDialog;
import com.velmevio.litijiejing.ui.activity.Main2Activity;
import com.velmevio.litijiejing.ui.activity.PoiDetailActivity;
import com.velmevio.litijiejing.ui.activity.PoiPanoramaActivity;
import com.velmevio.litijiejing.ui.activity.SearchAddressActivity;
import com.velmevio.litijiejing.utils.CoordinateConverter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import streetview.StreetViewServer;

/** The map tab, place search, place detail and street-view panorama. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends TestSupport {

    private static final double LAT = 39.915168, LNG = 116.403875; // 天安门

    /**
     * hostController lets a test destroy the map host; fixNanos accumulates across fix() calls in
     * one test so that every location is newer than the last.
     */
    private ActivityController<Main2Activity> hostController;
    private Main2Activity host;
    private long fixNanos;

    @Test
    public void mapTabAsksLocatesZoomsSwitchesTypeOpensPanoramaAndSearch() throws Exception {
        BaiduMap map = openMap();
        View button = host.findViewById(R.id.panorama_layout);
        int[] locate = new int[2], zoomIn = new int[2];
        host.findViewById(R.id.location).getLocationInWindow(locate);
        host.findViewById(R.id.zoom_in).getLocationInWindow(zoomIn);
        // The locate button must sit above zoom-in: its bottom edge is at or above zoom-in's top
        // edge in window coordinates.
        assertTrue("定位 under 放大", locate[1] + host.findViewById(R.id.location).getHeight() <= zoomIn[1]);
        fix(40.362639, 116.023067); // 八达岭长城, no panorama within 200 m
        assertEquals(0, MyApplication.poi.getLatitude(), 0); // no permission yet
        click(host, R.id.location, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick(); // 去授权
        idle();
        // The permission dialog is answered by hand: the request intent comes back with grant
        // results of 0, which is PERMISSION_GRANTED, for both permissions.
        Intent request = shadowOf(host).getNextStartedActivity(); // the platform's, answered
        shadowOf(host.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent(request)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
        idle();
        assertEquals(40.362639, MyApplication.poi.getLatitude(), 0);
        // Once located the map is at zoom 10.
        assertEquals(10, zoom(map), 0);
        await(() -> button.getVisibility() == View.GONE);
        click(host, R.id.zoom_in, 2);
        click(host, R.id.zoom_out, 1);
        // Two steps in and one out take zoom 10 to 11.
        assertEquals(11, zoom(map), 0);
        click(host, R.id.change_type, 2);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType()); // 2, 1, 2
        fix(LAT, LNG); // the client located once: only the button takes a new fix
        click(host, R.id.location, 1);
        idle();
        await(() -> button.getVisibility() == View.VISIBLE);
        // With a panorama near 天安门 the button shows again, and the intent it starts carries that
        // latitude.
        click(host, R.id.panorama, 1);
        assertEquals(LAT, shadowOf(host).getNextStartedActivity().getDoubleExtra("latitude", 0), 0);
        click(host, R.id.open_search_address_page, 1);
        started(host, SearchAddressActivity.class);
    }

    @Test
    public void zoomPast18WithoutVipSpringsBackToPay() throws Exception {
        BaiduMap map = openMap();
        // Six steps reach 18. Without MAP_VR the seventh step does not reach 19: the map drops
        // back to 15 and a LoginPromptDialog shows.
        click(host, R.id.zoom_in, 6);
        assertEquals(18, zoom(map), 0);
        click(host, R.id.zoom_in, 1);
        assertEquals(15, zoom(map), 0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof LoginPromptDialog);
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        // With MAP_VR allowed, four steps go from 15 past 18 to 19.
        click(host, R.id.zoom_in, 4);
        assertEquals(19, zoom(map), 0);
        // Destroying the host dismisses the prompt it showed.
        hostController.pause().stop().destroy();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void searchListsBothScopesByPagesAndOpensAResult() throws Exception {
        SearchAddressActivity search = openSearch();
        RefreshLayout refresh = search.findViewById(R.id.refresh_layout);
        ((TextView) search.findViewById(R.id.et_search)).setText("区"); // every place of the data, by pages of 10
        click(search, R.id.tv_search, 1);
        // This load-more arrives while the first page is still loading and is dropped, so the
        // count reaches 10 before the second load-more brings it to 20.
        search.onLoadMore(refresh); // pulled while the first page loads: dropped
        await(() -> count(search) == 10);
        search.onLoadMore(refresh);
        await(() -> count(search) == 20);
        // A screen-sized layout makes the RecyclerView create holders, so position 10 can be bound
        // after the scroll.
        results(search).layout(0, 0, 1080, 1920);
        results(search).scrollToPosition(10);
        idle();
        assertEquals("东方明珠广播电视塔", text(results(search).findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.name_view)));
        click(search, R.id.tv_search_scope, 1); // 全球
        search(search, "塔");
        assertEquals(4, count(search));
        assertEquals("东京塔", text(row(search, 0, R.id.name_view)));
        assertEquals("日本东京都港区芝公园4-2-8", text(row(search, 0, R.id.address_view)));
        results(search).getChildAt(0).performClick();
        // Tapping a global-scope result passes a PoiBean marked as a world place to
        // PoiDetailActivity.
        PoiBean opened = started(search, PoiDetailActivity.class).getIntent().getParcelableExtra("mPoi");
        assertTrue(opened.isWorld());
    }

    /** Great-circle metres from the fix, whole kilometres past 1000, none at 0 m. */
    @Test
    public void resultsShowTheDistanceFromTheFix() throws Exception {
        SearchAddressActivity search = openSearch();
        search(search, "天");
        // The first result is at the search origin itself, 0 m, so its distance view is hidden.
        assertEquals(View.GONE, row(search, 0, R.id.distance_view).getVisibility()); // 天安门
        assertEquals("3公里", text(row(search, 1, R.id.distance_view)));
        search(search, "故宫"); // the first row is bound again
        // 992 m is under 1000 and is shown in metres. The view is visible again after showing 天安门,
        // so binding resets the visibility.
        assertEquals("992米", text(row(search, 0, R.id.distance_view)));
        assertEquals(View.VISIBLE, row(search, 0, R.id.distance_view).getVisibility());
    }

    @Test
    public void nothingFoundShowsNoResult() throws Exception {
        SearchAddressActivity search = openSearch();
        search(search, "火星基地");
        // An empty result shows both a toast and the empty layout.
        assertEquals("没有搜索到结果", toast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void placeDetailShowsZoomsSwitchesTypeResetsAndNavigates() throws Exception {
        ActivityController<PoiDetailActivity> controller = openDetailController("天安门", false);
        PoiDetailActivity detail = controller.get();
        BaiduMap map = ((MapView) detail.findViewById(R.id.map_view)).getMap();
        assertEquals("地点:天安门", text(detail.findViewById(R.id.tv_name)));
        // The detail map opens centred on the chosen place's latitude.
        assertEquals(LAT, map.getMapStatus().target.latitude, 0);
        click(detail, R.id.ib_plus, 2);
        click(detail, R.id.ib_minus, 1);
        click(detail, R.id.ib_reset, 1); // recentres and keeps the zoom
        // Reset keeps the zoom that ib_plus and ib_minus left: two in and one out end at 16.
        assertEquals(16, zoom(map), 0);
        click(detail, R.id.ib_mapviewtype, 1);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());

        click(detail, R.id.ib_navo, 1);
        Dialog navigation = ShadowDialog.getLatestDialog();
        navigation.findViewById(R.id.btn_navigate).performClick();
        assertFalse(navigation.isShowing());
        // Navigation starts a chooser whose wrapped intent carries the destination point in its
        // data URI.
        Intent go = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // BD-09 39.915168,116.403875 goes as WGS-84, near the published 39.9072,116.3908
        String[] point = go.getData().getSchemeSpecificPart().split("\\?")[0].split(",");
        assertEquals(39.9072, Double.parseDouble(point[0]), 0.0005);
        assertEquals(116.3908, Double.parseDouble(point[1]), 0.0005);
        controller.pause().stop().destroy();
        // Destroying the detail screen unregisters it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(detail));
    }

    @Test
    public void vrButtonAsksToPayOrOpensPanoramaOrWebSceneOrSaysNone() throws Exception {
        PoiDetailActivity detail = openDetail("天安门", false);
        click(detail, R.id.ib_vr, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginPromptDialog);
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        // until the panorama lookup answers, the button finds none
        await(() -> {
            if (shadowOf(detail).peekNextStartedActivity() == null) {
                click(detail, R.id.ib_vr, 1);
            }
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        assertEquals(PoiPanoramaActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(openDetail("八达岭", false), R.id.ib_vr, 1);
        assertEquals("该位置暂无街景", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        click(openDetail("首尔", true), R.id.ib_vr, 1); // a world place in China's box: GCJ-02, about 0.006° off
        // The world place 首尔 is sent at about 37.5452 latitude, within 0.0005 degrees.
        assertEquals(37.5452, shadowOf(detail).getNextStartedActivity().getDoubleExtra("latitude", 0), 0.0005);
    }

    @Test
    public void panoramaLoadsTheStreetViewOfTheNearestPoint() throws Exception {
        StreetViewServer.start();
        ViewGroup web = openPanorama().findViewById(R.id.ll_web_container);
        await(() -> web.getChildCount() > 0);
        String url = shadowOf((WebView) ((ViewGroup) web.getChildAt(0)).getChildAt(0)).getLastLoadedUrl();
        // The loaded URL must be the mobile street-view page ending with this pid.
        assertTrue(url, url.matches("https://map\\.baidu\\.com/mobile/webapp/index/streetview/.*&pid=0A986AD51369B75A4798EEA5B47"));
    }

    /** Baidu's published check point. */
    @Test
    public void conversionGivesBaiduMercatorMetres() {
        // toMercator returns a map with "x" and "y" keys. x is checked within 0.5 m and y within 1
        // m.
        assertEquals(12664762.69, CoordinateConverter.toMercator(113.768261, 23.036282).get("x"), 0.5);
        assertEquals(2619536, CoordinateConverter.toMercator(113.768261, 23.036282).get("y"), 1);
    }

    @Test
    public void aFailedRequestShowsTheStreetViewError() throws Exception {
        StreetViewServer.start();
        // The socket is bound and then closed, so the port is free and nothing listens on it.
        // Requests sent through it as a proxy fail.
        try (ServerSocket closed = new ServerSocket(0)) { // a proxy port where nothing answers
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            openPanorama();
            await(() -> "加载街景出错".equals(toast()));
        } finally {
            StreetViewServer.start();
        }
    }

    /** Main2Activity's MainFragment opens on the map tab. */
    private BaiduMap openMap() {
        // The controller is kept so tests can run pause, stop and destroy on the same host.
        hostController = Robolectric.buildActivity(Main2Activity.class).setup();
        host = hostController.get();
        idle();
        return ((MapView) host.findViewById(R.id.map_view)).getMap();
    }

    private static float zoom(BaiduMap map) {
        return map.getMapStatus().zoom;
    }

    private static void click(Activity on, int id, int times) {
        for (int i = 0; i < times; i++) {
            // Each click is synchronous, so later assertions see the result of every click.
            on.findViewById(id).performClick();
        }
    }

    /** Fixes closer than the client's scan span (an hour) are dropped. */
    private void fix(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // 7,200,000,000,000 ns is two hours. Each call moves elapsed time two hours forward,
        // beyond the client's one-hour span, so no location is dropped as too close to the last.
        location.setElapsedRealtimeNanos(fixNanos += 7_200_000_000_000L);
        shadowOf(host.getSystemService(android.location.LocationManager.class)).simulateLocation(location);
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static SearchAddressActivity openSearch() {
        // The search origin is set to LAT, LNG before the activity starts, so distances are
        // measured from 天安门.
        MyApplication.poi.setLatitude(LAT);
        MyApplication.poi.setLongitude(LNG);
        return Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
    }

    private static void search(SearchAddressActivity search, String keyword) throws Exception {
        ((TextView) search.findViewById(R.id.et_search)).setText(keyword);
        click(search, R.id.tv_search, 1);
        // The latest dialog is the loading dialog that the search click just opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        // Results are laid out only after loading ends, so the rows that row() reads exist as
        // children.
        results(search).layout(0, 0, 1080, 1920);
    }

    private static int count(Activity search) {
        return results(search).getAdapter().getItemCount();
    }

    private static RecyclerView results(Activity search) {
        return search.findViewById(R.id.recycler_view);
    }

    private static View row(Activity search, int index, int id) {
        // The index counts laid-out child views, which matches the adapter position only while the
        // list is unscrolled.
        return results(search).getChildAt(index).findViewById(id);
    }

    private static PoiDetailActivity openDetail(String keyword, boolean global) throws Exception {
        return openDetailController(keyword, global).get();
    }

    private static ActivityController<PoiDetailActivity> openDetailController(String keyword, boolean global) throws Exception {
        SearchAddressActivity search = openSearch();
        if (global) {
            click(search, R.id.tv_search_scope, 1);
        }
        search(search, keyword);
        // The first result row is tapped, and the detail screen it starts is returned as a
        // controller.
        results(search).getChildAt(0).performClick();
        return startedController(search, PoiDetailActivity.class);
    }

    private static PoiPanoramaActivity openPanorama() {
        // A plain Activity is used as the launcher, so the panorama is opened only through
        // PoiPanoramaActivity.start.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PoiPanoramaActivity.start(from, LAT, LNG, "天安门");
        return started(from, PoiPanoramaActivity.class);
    }
}
