/*
 * One step of a logistics record: its text and its timestamp. Both are read as strings, so the
 * timestamp stays unparsed in whatever format the JSON gives.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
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
        logistic = JsonHelper.getString(json, "logistic");
        timestamp = JsonHelper.getString(json, "timestamp");
    }

    public final String getTimestamp() {
        return timestamp;
    }
}
