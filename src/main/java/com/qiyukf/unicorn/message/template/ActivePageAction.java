/*
 * Label and URL pair read from JSON; ActivePageAttachment parses one from its "action" object.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

public class ActivePageAction implements JsonParsable {

    private String label;
    private String url;

    public final String getLabel() {
        return label;
    }

    @Override
    public final void fromJson(JSONObject json) {
        label = JsonHelper.getString(json, "label");
        url = JsonHelper.getString(json, "url");
    }

    public final String getUrl() {
        return url;
    }
}
