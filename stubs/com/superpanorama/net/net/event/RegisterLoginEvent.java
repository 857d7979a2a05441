// Stand-in for the maker's network library event: the registration result.
package com.superpanorama.net.net.event;

public class RegisterLoginEvent extends ResultEvent {
    public RegisterLoginEvent(boolean success, String msg) {
        super(success, msg);
    }
}
