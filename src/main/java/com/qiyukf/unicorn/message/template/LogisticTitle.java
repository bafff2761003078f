/*
 * Wraps one label string read from "label"; OrderLogisticAttachment parses one from its "title"
 * object.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

public class LogisticTitle implements JsonParsable {

    private String label;

    public final String getLabel() {
        return label;
    }

    @Override
    public final void fromJson(JSONObject json) {
        label = JsonHelper.getString(json, "label");
    }
}
