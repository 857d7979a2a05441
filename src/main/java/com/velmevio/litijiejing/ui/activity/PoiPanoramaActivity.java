/*
 * Shows a Baidu street view page inside an AgentWeb view. If the intent carries a "url" extra,
 * that page loads directly; otherwise initPanoByPlace converts the coordinates to Mercator and
 * requests nearby street view data through MessageRequester. The reply comes back as a
 * BaiduLocationMessageEvent on the main thread, findPid takes the panorama id from it, and
 * loadWebUrl opens the street view page for that id. start never sets "url", so launches through
 * it always take the coordinate path.
 */
package com.velmevio.litijiejing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.superpanorama.net.net.util.SharePreferenceUtils;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.request.MessageRequester;
import com.velmevio.litijiejing.databinding.ActivityPoiPanoramaBinding;
import com.velmevio.litijiejing.event.StreetMessageEvent;
import com.velmevio.litijiejing.ui.fragment.StatusBarUtils;
import com.velmevio.litijiejing.utils.CoordinateConverter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiPanoramaActivity extends BaseActivity<ActivityPoiPanoramaBinding> implements View.OnClickListener {

    /**
     * Set by loadWebUrl; null until a page loads, which onDestroy checks for.
     */
    private AgentWeb mAgentWeb;

    @Override
    public boolean hasAd() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_nav_back) {
            finish();
        }
    }


    /**
     * Returns the "ID" of the first object in the response's "content" array, e.g.
     * {"content":[{"ID":"p1"}]} gives "p1"; a missing or empty array, a non-object first element
     * or a missing key all give "".
     */
    private String findPid(String value) {
        String id = "";
        try {
            JSONObject object = new JSONObject(value);
            JSONArray array = object.optJSONArray("content");
            if (array != null && array.length() > 0) {
                JSONObject item = array.optJSONObject(0);
                if (item != null) {
                    id = item.optString("ID");
                }
            }
        } catch (JSONException e) {
            // an unparsable response yields an empty pid
        }
        return id;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setPadding(findViewById(R.id.ll_nav_bar), this);
    }

    /**
     * Builds a new AgentWeb that fills ll_web_container and opens pageUrl; each call builds
     * another one and replaces mAgentWeb.
     */
    private void loadWebUrl(String pageUrl) {
        System.out.println("-----" + pageUrl);
        LinearLayout linearLayout = findViewById(R.id.ll_web_container);
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();
        builder.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // a redirect to the Baidu Maps app scheme reloads the street view page once instead
                if (!TextUtils.isEmpty(url) && url.startsWith("baidumap")) {
                    boolean first = (Boolean) SharePreferenceUtils.get("isFirstLoad", Boolean.TRUE);
                    if (first) {
                        // mAgentWeb is read when the redirect happens, after go below has assigned
                        // it.
                        mAgentWeb.getUrlLoader().loadUrl(pageUrl);
                        SharePreferenceUtils.put("isFirstLoad", Boolean.FALSE);
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });
        builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        // Applies the library's defaults to the WebView first, then turns on JavaScript and DOM
        // storage, forces image loading, disables the cache and replaces the default user agent
        // with a fixed mobile browser one.
        builder.setAgentWebWebSettings(new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                super.toSetting(agentWeb.getWebCreator().getWebView());
                WebSettings webSettings = getWebSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);//开启DOM-storage功能
                webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
                webSettings.setBlockNetworkImage(false); //图片不阻塞
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
            }
        });
        AgentWeb.PreAgentWeb preAgentWeb = builder.createAgentWeb();
        preAgentWeb.ready();
        mAgentWeb = preAgentWeb.go(pageUrl);
    }

    private void initPanoByPlace(double lat, double lon) {
        // toMercator takes longitude first and returns "x" and "y" entries, which are truncated to
        // ints for the query.
        Map<String,Double> mercator = CoordinateConverter.toMercator(lon,lat);
        int lon_nearest = mercator.get("x").intValue();
        int lat_nearest = mercator.get("y").intValue();
        String baiduNearByPointUrl = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", lon_nearest, lat_nearest);
        // The reply is posted as this event type and handled by processBaiduLocationData.
        MessageRequester.getInstance().requestMessage(baiduNearByPointUrl, new StreetMessageEvent.BaiduLocationMessageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processBaiduLocationData(StreetMessageEvent.BaiduLocationMessageEvent baiduLocationMessageEvent) {
        // A failed request and an empty body both show a toast saying street view failed to load.
        if (baiduLocationMessageEvent.success) {
            String content = baiduLocationMessageEvent.result;
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
            } else {
                // The view angle and page options are fixed; an empty pid from findPid still loads
                // this page with an empty id.
                String url = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + findPid(content);
                loadWebUrl(url);
            }
        } else {
            Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_poi_panorama;
    }


    @Override
    public void initData() {
        // Registers before initPanoByPlace so its reply can be delivered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // Missing coordinates default to 0.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        findViewById(R.id.iv_nav_back).setOnClickListener(this);
        TextView nameView = findViewById(R.id.tv_nav_bar_title);
        if (!TextUtils.isEmpty(title)) {
            nameView.setText(title);
        }
        if (!TextUtils.isEmpty(url)) {
            loadWebUrl(url);
        } else {
            initPanoByPlace(latitude, longitude);
        }
    }

    /**
     * Puts only the coordinates and a title, with no "url" extra.
     */
    public static void start(Context context, double latitude, double longitude, String title) {
        Intent intent = new Intent(context, PoiPanoramaActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
