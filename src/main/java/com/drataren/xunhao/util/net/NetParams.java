/*
 * One request parameter as a key and value, set only in the constructor and read through the
 * getters.
 */
package com.drataren.xunhao.util.net;

public final class NetParams {
    private String key;
    private String value;

    public NetParams(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
