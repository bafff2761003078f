/*
 * Maps an attachment to and from JSON by reflection. Each field the concrete class declares with a
 * JsonField annotation is read from, or written under, the key that annotation names. fromJson
 * sets those fields and then calls the afterParse hook, so a subclass can derive more state from
 * the raw object. toJson builds the reverse object, starting with a "cmd" entry taken from the
 * MsgType annotation.
 */
package com.qiyukf.unicorn.message.base;

import android.content.Context;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.message.base.annotation.JsonField;
import com.qiyukf.unicorn.message.base.annotation.MsgType;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AnnotatedJsonAttachment extends JsonMsgAttachment {

    // Command id from the class's MsgType annotation, 0 when it has none
    public final int getLabel() {
        MsgType typeAnn = getClass().getAnnotation(MsgType.class);
        return typeAnn != null ? typeAnn.value() : 0;
    }

    public void fromJson(JSONObject jsonData) {
        // getDeclaredFields gives only fields of the runtime class itself, so annotated fields
        // declared in an intermediate superclass are not filled.
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            JsonField fieldAnn = field.getAnnotation(JsonField.class);
            if (fieldAnn != null) {
                // Each field has its own try block, so a failed conversion is printed and the loop
                // moves on, leaving that field at its previous value.
                try {
                    field.setAccessible(true);
                    // Only String, the numeric primitives and their boxes, boolean, JSONObject and
                    // JSONArray are handled; a field of any other type is left as it was.
                    if (field.getType() == String.class) {
                        field.set(this, JsonHelper.getString(jsonData, fieldAnn.value()));
                    } else if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(this, JsonHelper.getInt(jsonData, fieldAnn.value()));
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(this, JsonHelper.getLong(jsonData, fieldAnn.value()));
                    } else if (field.getType() == float.class || field.getType() == Float.class) {
                        // Read as a double and narrowed to float, so any digits beyond float
                        // precision are dropped.
                        double n = JsonHelper.getDouble(jsonData, fieldAnn.value());
                        field.set(this, (float) n);
                    } else if (field.getType() == double.class || field.getType() == Double.class) {
                        field.set(this, JsonHelper.getDouble(jsonData, fieldAnn.value()));
                    } else if (field.getType() == boolean.class || field.getType() == Boolean.class) {
                        // Boolean.valueOf on the string gives true only for "true" in any letter
                        // case; "1", "yes" or null all give false.
                        field.set(this, Boolean.valueOf(JsonHelper.getString(jsonData, fieldAnn.value())));
                    } else if (field.getType() == JSONObject.class) {
                        field.set(this, JsonHelper.getJSONObject(jsonData, fieldAnn.value()));
                    } else if (field.getType() == JSONArray.class) {
                        field.set(this, JsonHelper.getJSONArray(jsonData, fieldAnn.value()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        afterParse(jsonData);
    }

    protected void afterParse(JSONObject jsonData) {}

    @Override
    public String toJson(boolean send) {
        JSONObject jsonData = new JSONObject();
        // Written first, so an annotated field whose key is also "cmd" replaces it, since put
        // overwrites.
        JsonHelper.put(jsonData, "cmd", getLabel());
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            JsonField fieldAnn = field.getAnnotation(JsonField.class);
            if (fieldAnn != null) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    // A null field is left out, not written as JSON null; unlike fromJson, a value
                    // of any type is written here.
                    if (value != null) {
                        jsonData.put(fieldAnn.value(), value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonData.toString();
    }

    @Override
    public String getNotifyContent(Context context, String appName) {
        return context.getString(R.string.ysf_msg_quit_session_tips);
    }

    @Override
    public String getSessionListContent(Context context) {
        return "[" + context.getString(R.string.ysf_msg_quit_session_tips) + "]";
    }

    @Override
    public boolean countToUnread() {
        return false;
    }
}
