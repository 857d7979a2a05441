// Stand-in for the maker's network library event: the account cancel result.
package com.superpanorama.net.net.event;

public class CancelAccountEvent extends ResultEvent {
    public CancelAccountEvent(boolean success, String msg) {
        super(success, msg);
    }
}
