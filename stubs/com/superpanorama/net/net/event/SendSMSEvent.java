// Stand-in for the maker's network library event: the SMS code request result.
package com.superpanorama.net.net.event;

public class SendSMSEvent extends ResultEvent {
    public SendSMSEvent(boolean success, String msg) {
        super(success, msg);
    }
}
