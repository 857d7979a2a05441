/*
 * Shows one legal page in a WebView, chosen by the integer "type" extra. Type 1 and any unknown
 * value load bundled assets, while 2, 10, 20 and 30 load remote pages whose query string carries
 * the app name, company, kefuQQ value, package, channel and version code. Page scripts can read
 * the app name, company and kefuQQ value through the PrivacyJsBridge object registered under
 * "DuanZiObject".
 */
package com.velmevio.litijiejing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicyActivity extends BaseActivity<ActivityPrivacyPolicyBinding> {
    /**
     * Defaults to 1, the user agreement asset, when there is no intent or no "type" extra.
     */
    private int pageType = 1;

    private void setTitleText(String title) {
        binding.tvTitle.setText(title);
    }

    public static class PrivacyJsBridge {
        private String appName;
        private String company;
        private String kefuQQ;

        public PrivacyJsBridge(Context context, String appName, String companyName, String kefuQQ) {
            this.appName = appName;
            this.kefuQQ = kefuQQ;
            this.company = companyName;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }
    }

    /**
     * The type is read back in initData, which maps it to a page.
     */
    public static void start(Context context, int pageType) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("type", pageType);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("type", 1);
        }
        String appName = PublicUtil.getAppName(this);
        String companyName = PublicUtil.metadata(this, "COMPANY_NAME");
        String kefuQQ = PublicUtil.metadata(this, "KEFU_QQ");
        String packageName = getPackageName();
        String market = PublicUtil.metadata(this, "UMENG_CHANNEL");
        int version = PublicUtil.getVersionCode(this);
        WebView webView = findViewById(R.id.wb_content);
        // The bridge is added before any page loads, so page scripts can see it from the start.
        webView.addJavascriptInterface(new PrivacyJsBridge(this, appName, companyName, kefuQQ), "DuanZiObject");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // Removes these three interface names from the page's script scope, so they are not
        // exposed alongside the bridge above.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Types map to pages: 1 user agreement, 2 privacy policy, 10 membership service agreement,
        // 20 list of collected personal information, 30 SDK sharing list, and anything else the
        // combined agreement and policy asset.
        if (pageType == 1) {
            setTitleText("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        } else if (pageType == 2) {
            setTitleText("隐私政策");
            // Each value is inserted with %s, so a null metadata value appears as "null" in the
            // query.
            webView.loadUrl(String.format("http://legal.example/earthdq.html?n=%s&gs=%s&qq=%s&pkg=%s&market=%s&version=%s", appName, companyName, kefuQQ, packageName, market, version));
        } else if (pageType == 10) {
            setTitleText("会员服务协议");
            webView.loadUrl(String.format("http://legal.example/vip_agreement.html?n=%s&gs=%s&qq=%s&pkg=%s&market=%s&version=%s", appName, companyName, kefuQQ, packageName, market, version));
        } else if (pageType == 20) {
            setTitleText("已收集个人信息清单");
            webView.loadUrl(String.format("http://legal.example/earthdq_personal.html?n=%s&gs=%s&qq=%s&pkg=%s&market=%s&version=%s", appName, companyName, kefuQQ, packageName, market, version));
        } else if (pageType == 30) {
            setTitleText("SDK共享清单");
            webView.loadUrl(String.format("http://legal.example/earthdq_other_sdk.html?n=%s&gs=%s&qq=%s&pkg=%s&market=%s&version=%s", appName, companyName, kefuQQ, packageName, market, version));
        } else {
            setTitleText("用户协议和隐私政策");
            webView.loadUrl("file:///android_asset/user_agreement_and_privacy.html");
        }
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_privacy_policy;
    }
}
