/*
 * Template attachment of type "action_list", made of a label and ActionItem entries parsed from
 * the "list" array.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

@TemplateType("action_list")
public class ActionListAttachment extends TemplateAttachment {

    private String label;
    private List<ActionItem> list;

    public final String getLabel() {
        return label;
    }

    @Override
    public final void fromJson(JSONObject json) {
        label = JsonHelper.getString(json, "label");
        // Never null: empty for a null array, and possibly holding only the leading items after a
        // parse error.
        list = parseObjectList(ActionItem.class, JsonHelper.getJSONArray(json, "list"));
    }

    public final List<ActionItem> getActions() {
        return list;
    }
}
