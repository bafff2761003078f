/*
 * Template attachment of type "active_page", holding an image value read from "img", a content
 * string and a nested ActivePageAction.
 */
package com.qiyukf.unicorn.message.template;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.message.base.annotation.TemplateType;

import org.json.JSONObject;

@TemplateType("active_page")
public class ActivePageAttachment extends TemplateAttachment {

    private String image;
    private String content;
    private ActivePageAction action;

    public final String getLabel() {
        return image;
    }

    @Override
    public final void fromJson(JSONObject json) {
        image = JsonHelper.getString(json, "img");
        content = JsonHelper.getString(json, "content");
        // parseObject gives null when the nested object is null or fails to parse, so getAction
        // needs a null check.
        action = parseObject(ActivePageAction.class, JsonHelper.getJSONObject(json, "action"));
    }

    public final String getContent() {
        return content;
    }

    public final ActivePageAction getAction() {
        return action;
    }
}
