/*
 * Null-tolerant string checks: emptiness via TextUtils and email shape via Android's EMAIL_ADDRESS
 * pattern, where null never passes.
 */
package com.drataren.xunhao.util;

import android.text.TextUtils;
import android.util.Patterns;

public class FormatUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean checkEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
