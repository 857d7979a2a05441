// Stand-in for the maker's network library page of results.
package com.superpanorama.net.net;

import java.util.List;

public class PagedList<T> {
    private final List<T> content;

    public PagedList(List<T> content) {
        this.content = content;
    }

    public List<T> getContent() {
        return content;
    }
}
