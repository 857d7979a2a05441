// Stand-in for the maker's network library response wrapper.
package com.superpanorama.net.net;

public class DataResponse<T> {
    private T data;

    public DataResponse() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
