package com.velmevio.litijiejing.event;

/**
 * The panorama lookup for a point: success when a street panorama is there, result its pid.
 */
public class PanoramaEvent extends BaseMessageEvent {
}
