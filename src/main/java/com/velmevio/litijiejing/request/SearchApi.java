/*
 * Calls the search interface on the network-IO executor, copies each returned PlaceVO into a
 * PoiBean, wraps the list in a new DataResponse on the caller's event and posts the event once
 * from that thread. Any failure is reported through the same event with success false and a
 * message in result.
 */
package com.velmevio.litijiejing.request;

import com.superpanorama.net.net.AppExecutors;
import com.superpanorama.net.net.DataResponse;
import com.superpanorama.net.net.InterfaceManager;
import com.superpanorama.net.net.common.vo.PlaceVO;
import com.velmevio.litijiejing.bean.PoiBean;
import com.velmevio.litijiejing.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search beyond the map SDK's own search.
 */
public class SearchApi {

    /**
     * Searches one page of places off the main thread and posts the event: on success its response
     * holds the places as PoiBeans (world for places outside China), else result holds a message.
     */
    public static void searchPois(boolean global, String keyword, String city, int pageIndex, int pageSize,
                                  StreetMessageEvent.SearchDomesticListMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            try {
                DataResponse<List<PlaceVO>> places = InterfaceManager.SearchInterface.searchPlaces(keyword, city, pageIndex, pageSize);
                // A null response or null data is a failure; an empty list is a success with no
                // places.
                if (places == null || places.getData() == null) {
                    event.success = false;
                    event.result = "搜索失败";
                } else {
                    List<PoiBean> pois = new ArrayList<>();
                    for (PlaceVO place : places.getData()) {
                        PoiBean poiBean = new PoiBean();
                        poiBean.setLatitude(place.getLatitude());
                        poiBean.setLongitude(place.getLongitude());
                        poiBean.setName(place.getName());
                        poiBean.setAddress(place.getAddress());
                        poiBean.setCity(place.getCity());
                        // world is the inverse of isInChina; NavigationDialog converts coordinates
                        // only when world is false.
                        poiBean.setWorld(!place.isInChina());
                        pois.add(poiBean);
                    }
                    // Only data is set on the new response; its other fields keep their defaults.
                    DataResponse<List<PoiBean>> response = new DataResponse<>();
                    response.setData(pois);
                    event.response = response;
                    event.success = true;
                }
            } catch (Exception e) {
                event.success = false;
                // getMessage may be null, which appends the text "null".
                event.result = "搜索失败：" + e.getMessage();
            }
            EventBus.getDefault().post(event);
        });
    }
}
