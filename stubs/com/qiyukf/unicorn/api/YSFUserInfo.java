package com.qiyukf.unicorn.api;

/**
 * Stand-in for the chat SDK's user identity: id, auth token and a JSON array text of extra items.
 */
public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
