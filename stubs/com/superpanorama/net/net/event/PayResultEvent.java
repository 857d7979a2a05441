// Stand-in for the maker's network library event: the payment result.
package com.superpanorama.net.net.event;

public class PayResultEvent extends ResultEvent {
    public PayResultEvent(boolean success, String msg) {
        super(success, msg);
    }
}
