// Stand-in for the maker's network library scenic-spot search request.
package com.superpanorama.net.net.common.dto;

/**
 * 景点搜索条件；pageIndex 从 0 开始，countryId 为 0 时不按国家筛选。
 */
public class SearchScenicSpotDto {
    private boolean international;
    private boolean userUpload;
    private String keyword;
    private String tag;
    private int pageIndex;
    private long countryId;

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public boolean isUserUpload() {
        return userUpload;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }
}
