// Stand-in for the map SDK's PoiCitySearchOption: keyword, city and page of a place search.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city = "";
    String keyword = "";
    /**
     * Counted from 0.
     */
    int pageNum;
    int pageCapacity = 10;

    /**
     * @param city a city name such as "北京市" or "北京", or "全国" for the whole country
     */
    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
