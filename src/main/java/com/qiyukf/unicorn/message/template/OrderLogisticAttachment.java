/*
 * Template attachment of type "order_logistic". It holds a label, a LogisticTitle, a list of
 * LogisticItem steps and a LogisticAction, and each nested part is parsed by its own class.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

@TemplateType("order_logistic")
public class OrderLogisticAttachment extends TemplateAttachment {

    private String label;
    private LogisticTitle title;
    private List<LogisticItem> list;
    private LogisticAction action;

    public final String getLabel() {
        return label;
    }

    @Override
    public final void fromJson(JSONObject json) {
        label = JsonHelper.getString(json, "label");
        // title and action come from parseObject and may be null, while list comes from
        // parseObjectList and is never null, at worst empty.
        title = parseObject(LogisticTitle.class, JsonHelper.getJSONObject(json, "title"));
        list = parseObjectList(LogisticItem.class, JsonHelper.getJSONArray(json, "list"));
        action = parseObject(LogisticAction.class, JsonHelper.getJSONObject(json, "action"));
    }

    public final LogisticTitle getTitle() {
        return title;
    }

    public final List<LogisticItem> getList() {
        return list;
    }

    public final LogisticAction getAction() {
        return action;
    }
}
