// Stand-in for the maker's network library event: login or account state changed.
package com.superpanorama.net.net.event;

public class UserInfoChangedEvent {
}
