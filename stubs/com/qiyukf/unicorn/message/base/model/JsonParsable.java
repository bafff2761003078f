package com.qiyukf.unicorn.message.base.model;

import org.json.JSONObject;

/**
 * Stand-in for the chat SDK's model read from a JSON object of a message.
 */
public interface JsonParsable {
    void fromJson(JSONObject json);
}
