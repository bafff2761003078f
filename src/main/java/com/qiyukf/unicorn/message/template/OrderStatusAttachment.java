/*
 * Template attachment of type "order_status", holding a label, a title string and
 * OrderStatusAction entries from the "list" array.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

@TemplateType("order_status")
public class OrderStatusAttachment extends TemplateAttachment {

    private String label;
    private String title;
    private List<OrderStatusAction> list;

    public final String getLabel() {
        return label;
    }

    @Override
    public final void fromJson(JSONObject json) {
        label = JsonHelper.getString(json, "label");
        title = JsonHelper.getString(json, "title");
        // Unlike in OrderLogisticAttachment, the title here is a plain string and not a nested
        // object; list is never null.
        list = parseObjectList(OrderStatusAction.class, JsonHelper.getJSONArray(json, "list"));
    }

    public final String getTitle() {
        return title;
    }

    public final List<OrderStatusAction> getList() {
        return list;
    }
}
