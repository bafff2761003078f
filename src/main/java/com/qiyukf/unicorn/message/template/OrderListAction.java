/*
 * Label, target and params strings read from keys of the same names and kept raw, so params is not
 * decoded here; OrderListAttachment parses one from its "action" object.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONObject;

public class OrderListAction implements JsonParsable {

    private String label;
    private String target;
    private String params;

    public final String getLabel() {
        return label;
    }

    @Override
    public final void fromJson(JSONObject json) {
        label = JsonHelper.getString(json, "label");
        target = JsonHelper.getString(json, "target");
        params = JsonHelper.getString(json, "params");
    }

    public final String getTarget() {
        return target;
    }

    public final String getParams() {
        return params;
    }
}
