/*
 * Template attachment of type "refund_detail", holding a label, a RefundState from the "state"
 * object and plain strings from the "list" array.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

@TemplateType("refund_detail")
public class RefundDetailAttachment extends TemplateAttachment {

    private String label;
    private RefundState state;
    private List<String> list;

    public final String getLabel() {
        return label;
    }

    @Override
    public final void fromJson(JSONObject json) {
        label = JsonHelper.getString(json, "label");
        state = parseObject(RefundState.class, JsonHelper.getJSONObject(json, "state"));
        // parseStringList gives one string per array element and an empty list for a null array,
        // while state may be null.
        list = parseStringList(JsonHelper.getJSONArray(json, "list"));
    }

    public final RefundState getState() {
        return state;
    }

    public final List<String> getList() {
        return list;
    }
}
