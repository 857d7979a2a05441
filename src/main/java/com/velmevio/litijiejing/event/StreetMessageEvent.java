/*
 * Groups the event types as nested classes; EventBus delivers by class, and by default a
 * subscriber to a class also receives its subclasses.
 */
package com.velmevio.litijiejing.event;

import com.superpanorama.net.net.DataResponse;
import com.superpanorama.net.net.PagedList;
import com.superpanorama.net.net.common.vo.ScenicSpotVO;
import com.velmevio.litijiejing.bean.PoiBean;

import java.util.List;

/**
 * The events of the scenic-spot, place and street-view requests.
 */
public class StreetMessageEvent {

    /**
     * A page of scenic spots; response is never null once posted.
     */
    public static class ScenicListMessageEvent extends BaseMessageEvent {
        public DataResponse<PagedList<ScenicSpotVO>> response;
    }

    /**
     * A subscriber to ScenicListMessageEvent therefore also receives this type and
     * SearchHometownListMessageEvent unless event inheritance is turned off.
     */
    public static class StreetViewListMessageEvent extends ScenicListMessageEvent {
    }

    public static class SearchHometownListMessageEvent extends ScenicListMessageEvent {
    }

    /**
     * A page of places; response is set when success is true.
     */
    public static class SearchDomesticListMessageEvent extends BaseMessageEvent {
        /**
         * SearchApi fills it with a list that may be empty; on failure it is not set.
         */
        public DataResponse<List<PoiBean>> response;
    }

    /**
     * The street-view point service's answer; result is the response body.
     */
    public static class BaiduLocationMessageEvent extends BaseMessageEvent {
    }
}
