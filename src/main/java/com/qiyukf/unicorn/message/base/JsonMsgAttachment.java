/*
 * Static helpers that turn org.json values into JsonParsable objects or string lists, creating
 * each object with newInstance and letting it read its own JSON.
 */
package com.qiyukf.unicorn.message.base;

import com.qiyukf.nimlib.l.JsonHelper;
import com.qiyukf.unicorn.api.msg.attachment.MsgAttachment;
import com.qiyukf.unicorn.message.base.model.JsonParsable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonMsgAttachment implements MsgAttachment {

    /**
     * Returns null both for a null json and when creating or parsing the object fails, so callers
     * must expect null.
     */
    protected static <T extends JsonParsable> T parseObject(Class<T> clazz, JSONObject json) {
        if (json != null) {
            try {
                T instance = clazz.newInstance();
                instance.fromJson(json);
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T extends JsonParsable> List<T> parseObjectList(Class<T> clazz, JSONArray jsonArray) {
        List<T> list = new ArrayList<>();
        if (jsonArray != null) {
            // One try wraps the whole loop, so the first failure stops it and keeps what came
            // before: a failure at index 2 of 5 yields 2 items.
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = JsonHelper.getJSONObject(jsonArray, i);
                    T instance = clazz.newInstance();
                    instance.fromJson(json);
                    list.add(instance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    protected static List<String> parseStringList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(JsonHelper.getString(jsonArray, i));
            }
        }
        return list;
    }
}
