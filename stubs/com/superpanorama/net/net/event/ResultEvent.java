// Stand-in for the maker's network library result event base.
package com.superpanorama.net.net.event;

/**
 * 请求结果：是否成功及提示信息。
 */
public class ResultEvent {
    private final boolean success;
    private final String msg;

    public ResultEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
