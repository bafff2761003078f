/*
 * Reads and writes one object per private file through Java serialization.
 */
package com.drataren.xunhao.util;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in the app's private files; a missing file or a null context gives null.
 */
public class CacheFileUtil {

    public static Object getObject(Context context, String filename) {
        if (context == null) {
            return null;
        }
        // Any failure, such as a missing file or a stored class that no longer matches, gives null
        // instead of an exception.
        try (ObjectInputStream ois = new ObjectInputStream(context.openFileInput(filename))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveObject(Context context, String filename, Object value) {
        if (context == null) {
            return;
        }
        // MODE_PRIVATE replaces the file's old content; a write error is only printed.
        try (ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE))) {
            oos.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
