/*
 * Runs a paged scenic-spot search on the network executor and reports back only through EventBus,
 * so the caller never blocks and gets no return value. Every call posts exactly one event, whether
 * the request returned data, returned without data, or threw.
 */
package com.velmevio.litijiejing.api;

import com.superpanorama.net.net.AppExecutors;
import com.superpanorama.net.net.DataResponse;
import com.superpanorama.net.net.InterfaceManager;
import com.superpanorama.net.net.PagedList;
import com.superpanorama.net.net.common.dto.SearchScenicSpotDto;
import com.superpanorama.net.net.common.vo.ScenicSpotVO;
import com.velmevio.litijiejing.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Scenic-spot search requests.
 */
public class ScenicApi {

    /**
     * Searches one page of scenic spots off the main thread, then posts the given event with the
     * answer. The event's response is never null; its data is null when the search failed.
     */
    public static void search(SearchScenicSpotDto dto, StreetMessageEvent.ScenicListMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<PagedList<ScenicSpotVO>> response = null;
            try {
                response = InterfaceManager.ScenicInterface.searchScenicSpots(dto);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A thrown exception leaves response null, so it takes the same failure path as a
            // reply without data.
            event.success = response != null && response.getData() != null;
            event.response = response != null ? response : new DataResponse<>();
            EventBus.getDefault().post(event);
        });
    }
}
