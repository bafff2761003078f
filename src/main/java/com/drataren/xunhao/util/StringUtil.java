/*
 * Validators for form input that return true when the value passes. Otherwise each shows a short
 * toast with a message for that field and returns false. A caller can run them in sequence and
 * stop at the first false, because each check reports its own failure. A price formatter turns
 * amounts into display strings.
 */
package com.drataren.xunhao.util;

import android.text.TextUtils;

import com.drataren.xunhao.cloud.R;

import java.text.DecimalFormat;

public class StringUtil {
    
    public static boolean checkAddress(String address) {
        boolean result = true;
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(R.string.please_input_address);
            result = false;
        }
        return result;
    }
    
    public static boolean checkAp(String ap) {
        boolean result = true;
        if (TextUtils.isEmpty(ap)) {
            ToastUtil.showShort(R.string.please_input_ap);
            result = false;
        }
        return result;
    }
    
    public static boolean checkCodes(String codes) {
        boolean result = true;
        if (TextUtils.isEmpty(codes)) {
            ToastUtil.showShort(R.string.please_input_codes);
            result = false;
        }
        return result;
    }
    
    public static boolean checkCompany(String company) {
        boolean result = true;
        if (TextUtils.isEmpty(company)) {
            ToastUtil.showShort(R.string.please_input_company);
            result = false;
        }
        return result;
    }
    
    public static boolean checkEmail(String email) {
        boolean result = true;
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showShort(R.string.please_input_email);
            result = false;
        } else if (!FormatUtils.checkEmail(email)) {
            ToastUtil.showShort(R.string.please_input_correct_email);
            result = false;
        }
        return result;
    }
    
    public static boolean checkPassword(String password) {
        boolean result = true;
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(R.string.please_input_password);
            result = false;
        } else if (password.length() < 6) {
            ToastUtil.showShort(R.string.please_input_password_length_than_six);
            result = false;
        }
        return result;
    }
    
    public static boolean checkPhone(String phone) {
        boolean result = true;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(R.string.please_input_phone);
            result = false;
        } else if (phone.length() != 11) {
            ToastUtil.showShort(R.string.please_input_correct_phone);
            result = false;
        }
        return result;
    }
    
    public static boolean checkTwicePwd(String pwd, String doublePwd) {
        boolean result = true;
        // Both values go through checkPassword, which shows its own toast. Short-circuiting skips
        // doublePwd when pwd fails, so at most one toast appears. The mismatch message shows only
        // when both are valid.
        if (!checkPassword(pwd) || !checkPassword(doublePwd)) {
            result = false;
        } else if (!pwd.equals(doublePwd)) {
            ToastUtil.showShort(R.string.please_input_password_same);
            result = false;
        }
        return result;
    }
    
    public static boolean checkUserName(String username) {
        boolean result = true;
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShort(R.string.please_input_user_name_or_phone);
            result = false;
        }
        
        return result;
    }
    
    public static String double2Price(Double price) {
        // Thousands are grouped and exactly two decimals are always shown, using the default
        // locale's symbols; for example, 1234.5 becomes "1,234.50" and 0 becomes "0.00".
        DecimalFormat format = new DecimalFormat("#,##0.00");
        return format.format(price);
    }
}
