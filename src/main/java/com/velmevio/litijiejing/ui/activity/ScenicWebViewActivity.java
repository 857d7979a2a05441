/*
 * Opens a WebView in one of two modes, chosen by the start overload that was used. A ScenicSpotVO
 * extra shows that spot's name and url. Otherwise the title, latitude and longitude extras build a
 * street-view address. JavaScript, DOM storage and wide-viewport settings are applied before
 * loading, and the WebView is destroyed with the activity.
 */
package com.velmevio.litijiejing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.superpanorama.net.net.common.vo.ScenicSpotVO;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityScenicWebviewBinding;

/**
 * Shows a scenic spot's web or VR page, or the public street-view page of a coordinate.
 */
public class ScenicWebViewActivity extends BaseActivity<ActivityScenicWebviewBinding> {
    /**
     * 地图网址的街景全景页，viewpoint为纬度,经度
     */
    private static final String PANO_URL = "https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=";

    public static void start(Context context, ScenicSpotVO vo) {
        Intent intent = new Intent(context, ScenicWebViewActivity.class);
        intent.putExtra("scenic", vo);
        context.startActivity(intent);
    }

    public static void start(Context context, double latitude, double longitude, String title) {
        Intent intent = new Intent(context, ScenicWebViewActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_scenic_webview;
    }

    @Override
    public void initData() {
        super.initData();
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的跳转留在本页打开
        binding.webView.setWebViewClient(new WebViewClient());

        Intent intent = getIntent();
        // The coordinate overload never sets "scenic", so vo is null in that mode and the else
        // branch runs.
        ScenicSpotVO vo = (ScenicSpotVO) intent.getSerializableExtra("scenic");
        String url;
        if (vo != null) {
            binding.tvTitle.setText(vo.getName());
            url = vo.getUrl();
        } else {
            binding.tvTitle.setText(intent.getStringExtra("title"));
            // "%2C" is the URL-encoded comma between the two numbers, so latitude 31.2 and
            // longitude 121.5 give viewpoint=31.2%2C121.5. Missing extras default to 0.
            url = PANO_URL + intent.getDoubleExtra("latitude", 0) + "%2C" + intent.getDoubleExtra("longitude", 0);
        }
        // Only a spot can yield an empty url here, because the coordinate branch always contains
        // at least the PANO_URL prefix.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the activity ends.
        binding.webView.destroy();
        super.onDestroy();
    }
}
