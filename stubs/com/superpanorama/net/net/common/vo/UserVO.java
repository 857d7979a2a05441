// Stand-in for the maker's network library login data.
package com.superpanorama.net.net.common.vo;

public class UserVO {
    private final String userName;

    public UserVO(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
