// Stands in for AgentWeb's IUrlLoader: loads a page into the AgentWeb's WebView.
package com.just.agentweb;

/**
 * Only loadUrl here, unlike AgentWeb, whose IUrlLoader also offers reload and stopLoading.
 */
public interface IUrlLoader {
    void loadUrl(String url);
}
