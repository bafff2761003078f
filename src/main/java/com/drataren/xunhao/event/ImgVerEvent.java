/*
 * Carries one code string, set at construction and returned unchanged by getCode.
 */
package com.drataren.xunhao.event;

public class ImgVerEvent {

    private String code;

    public ImgVerEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
