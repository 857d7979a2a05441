// Stand-in for the maker's network library SMS code request.
package com.superpanorama.net.net.common.dto;

public class SendSmsCodeDto {
    private final String phone;

    public SendSmsCodeDto(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
