// Stand-in for the maker's network library event: the login result.
package com.superpanorama.net.net.event;

public class AutoLoginEvent extends ResultEvent {
    public AutoLoginEvent(boolean success, String msg) {
        super(success, msg);
    }
}
