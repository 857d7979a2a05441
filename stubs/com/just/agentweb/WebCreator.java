// Stands in for AgentWeb's WebCreator: hands out the WebView that AgentWeb created.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Only getWebView here, unlike AgentWeb, whose WebCreator also offers create and
 * getWebParentLayout.
 */
public interface WebCreator {
    WebView getWebView();
}
