package com.drataren.xunhao.util;

import com.drataren.xunhao.MyApplication;

import java.io.File;

public class SDCardUtil {

    /**
     * The app's external files directory (its cache directory when there is none), ending in a separator.
     */
    public static String getSDCardPath() {
        File dir = MyApplication.getAppContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = MyApplication.getAppContext().getCacheDir();
        }
        return dir.getPath() + File.separator;
    }
}
