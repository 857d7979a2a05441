// Stands in for AgentWeb (com.just.agentweb): a WebView built into a parent view, with a progress bar, settings and a client.
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;
    private final FrameLayout frame;

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    /**
     * Creates the WebView in the activity and adds it, under a thin progress bar, to the parent.
     */
    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.activity;
        webView = new WebView(activity);
        webView.setWebViewClient(builder.webViewClient);
        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        builder.parent.addView(frame, builder.layoutParams);
    }

    public static AgentWebBuilder with(Activity activity) {
        return new AgentWebBuilder(activity);
    }

    public IUrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /**
     * Stops the page, takes the WebView out of its parent and releases it.
     */
    public void destroy() {
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            parent.removeView(frame);
        }
        webView.destroy();
    }

    public static class AgentWebBuilder {
        private final CommonBuilder builder;

        private AgentWebBuilder(Activity activity) {
            builder = new CommonBuilder(activity);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            builder.parent = parent;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        private IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /**
         * The thin progress bar above the page, which every AgentWeb here gets.
         */
        public CommonBuilder useDefaultIndicator() {
            return builder;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient = new WebViewClient();
        private IAgentWebSettings settings;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;

        private CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this), this);
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;
        private final CommonBuilder builder;
        private boolean isReady;

        private PreAgentWeb(AgentWeb agentWeb, CommonBuilder builder) {
            this.agentWeb = agentWeb;
            this.builder = builder;
        }

        /**
         * Applies the settings and calls their bindAgentWebSupport; STRICT_CHECK then shuts file
         * access off.
         */
        public PreAgentWeb ready() {
            if (!isReady) {
                isReady = true;
                // Without setAgentWebWebSettings, builder.settings is null and this throws a
                // NullPointerException, unlike AgentWeb, which falls back to its default settings.
                builder.settings.toSetting(agentWeb.webView);
                if (builder.settings instanceof AbsAgentWebSettings) {
                    ((AbsAgentWebSettings) builder.settings).bindAgentWebSupport(agentWeb);
                }
                if (builder.securityType == SecurityType.STRICT_CHECK) {
                    WebSettings webSettings = agentWeb.webView.getSettings();
                    webSettings.setAllowFileAccess(false);
                    webSettings.setAllowFileAccessFromFileURLs(false);
                    webSettings.setAllowUniversalAccessFromFileURLs(false);
                }
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
