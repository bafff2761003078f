package com.qiyukf.unicorn.message.template;

import android.content.Context;

import com.qiyukf.unicorn.message.base.JsonMsgAttachment;
import com.qiyukf.unicorn.message.base.annotation.TemplateType;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the chat SDK's template card message. A card is one JSON object holding the keys
 * its subclass reads in fromJson plus "id", the subclass's TemplateType value; toJson writes only
 * that "id".
 */
public abstract class TemplateAttachment extends JsonMsgAttachment implements JsonParsable {

    public abstract String getLabel();

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", getClass().getAnnotation(TemplateType.class).value());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String getNotifyContent(Context context, String appName) {
        return getLabel();
    }

    @Override
    public String getSessionListContent(Context context) {
        return "[" + getLabel() + "]";
    }

    @Override
    public boolean countToUnread() {
        return true;
    }
}
