/*
 * Requesters set these public fields before posting; unset, they read false and null.
 */
package com.velmevio.litijiejing.event;

/**
 * Base of the EventBus events that carry a request's outcome: success, and a result string (a
 * panorama id, a response body or a failure message).
 */
public class BaseMessageEvent {
    public boolean success;
    public String result;
}
