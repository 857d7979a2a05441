// Stands in for AgentWeb's WebViewClient: the client type that AgentWeb's builder takes.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
