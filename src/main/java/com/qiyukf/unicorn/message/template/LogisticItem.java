package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.c;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

public class LogisticItem implements JsonParsable {

    private String logistic;
    private String timestamp;

    public final String getLogistic() {
        return logistic;
    }

    @Override
    public final void fromJson(JSONObject json) {
        // timestamp stays the string as sent; nothing here turns it into a time value.
        logistic = c.d(json, "logistic");
        timestamp = c.d(json, "timestamp");
    }

    public final String getTimestamp() {
        return timestamp;
    }
}
