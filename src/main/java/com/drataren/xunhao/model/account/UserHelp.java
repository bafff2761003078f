/*
 * Keeps the signed-in user and the last account name in memory, backed by two separate preference
 * files: the user goes in as JSON under one key, the account as a plain string. Reads are lazy, so
 * getUser and getAccount go to storage only while the cached value is null or empty. Every update
 * changes the cached User and then serializes the whole object again. Login state depends only on
 * whether the cached or stored user has a non-empty sid, and a stored user whose sid is empty is
 * dropped when read.
 */
package com.drataren.xunhao.model.account;

import android.text.TextUtils;

import com.a.a.DebugLog;
import com.google.gson.Gson;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.util.SharepreferenceUtil;

public class UserHelp {

    private static final String KEY_USER = "user";
    private static final String KEY_ACCOUNT = "account";
    private static final String USER_FILE_NAME = "userInfo";
    private static final String ACCOUNT_FILE_NAME = "accountInfo";

    /**
     * Null means either not loaded yet or nobody logged in, so each getUser call while it is null
     * reads storage again.
     */
    private static User mUser;
    /**
     * A null or empty value makes getAccount reload it from the account file.
     */
    private static String mAccount;

    private static Gson mGson = new Gson();

    /**
     * 保存用户对象
     */
    public static void saveUser(User user) {
        mUser = user;
        save(mUser);
    }

    public static void clearUser(){
        // Clears the whole user file, then the cache, so the next getUser finds nothing and login
        // checks fail.
        SharepreferenceUtil.clear(USER_FILE_NAME);
        mUser = null;
    }

    public static void saveAccount(String account) {
        mAccount = account;
        SharepreferenceUtil.putString(KEY_ACCOUNT, mAccount, ACCOUNT_FILE_NAME);
    }

    public static String getAccount() {
        // An empty string counts as missing, so after saving "" each call goes back to storage.
        if (TextUtils.isEmpty(mAccount))
            mAccount = SharepreferenceUtil.getString(KEY_ACCOUNT, ACCOUNT_FILE_NAME);
        return mAccount;
    }

    /**
     * 获取用户对象
     */
    public static User getUser() {
        if (mUser == null) {
            read();
        }
        return mUser;
    }

    public static String getSid(){
        // Called only to load mUser; returns "" instead of null when there is no user, which
        // isLogin and the request builders depend on.
        getUser();
        return mUser != null ? mUser.getSid() : "";
    }

    private static void save(User user) {
        String userJson = mGson.toJson(user);
        DebugLog.warn("保存用户信息");
        SharepreferenceUtil.putString(KEY_USER, userJson, USER_FILE_NAME);
    }

    private static void read() {
        String userJson = SharepreferenceUtil.getString(KEY_USER, USER_FILE_NAME);
        // Whatever user the stored JSON yields is kept only if its sid is non-empty; a parsed user
        // with an empty sid is cleared, so isLogin then returns false.
        mUser = mGson.fromJson(userJson, User.class);
        // 没有 sid 的用户视为未登录
        if (mUser != null && TextUtils.isEmpty(mUser.getSid())) {
            mUser = null;
        } else {
            DebugLog.warn("读取用户信息");
        }
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getSid());
    }
    public static void updateUser(User user){
        // With no cached user a bare User is created; only the fields copied below change, so sid
        // and any field not listed keep their current value.
        if (mUser == null)
            mUser = new User();
        mUser.setUserLogo(user.getUserLogo());
        mUser.setPhone(user.getPhone());
        mUser.setEmail(user.getEmail());
        mUser.setBirthdate(user.getBirthdate());
        mUser.setGender(user.getGender());
        mUser.setoState1(user.getoState1());
        mUser.setoState2(user.getoState2());
        mUser.setoState3(user.getoState3());
        mUser.setSubNums(user.getSubNums());
        mUser.setAp(user.getAp());
        mUser.setCompany(user.getCompany());
        mUser.setCaddress(user.getCaddress());
        mUser.setIntegral(user.getIntegral());
        mUser.setWaitMoney(user.getWaitMoney());
        mUser.setIsSetBank(user.getIsSetBank());
        mUser.setSubMoney(user.getSubMoney());
        save(mUser);
    }

    public static void updateBirthday(long birthday) {
        // Loads first so the edit applies to the stored user even when the cache is empty; with no
        // logged-in user the change is dropped and nothing is written.
        getUser();
        if (mUser != null) {
            mUser.setBirthdate(birthday);
            save(mUser);
        }
    }

    public static void updateGender(int gender) {
        getUser();
        if (mUser != null) {
            mUser.setGender(gender);
            save(mUser);
        }
    }

    public static void updatePhone(String phone) {
        getUser();
        if (mUser != null) {
            mUser.setPhone(phone);
            save(mUser);
        }
    }

    public static void updateLogo(String url) {
        getUser();
        if (mUser != null) {
            mUser.setUserLogo(url);
            save(mUser);
        }
    }

    public static void updateEmail(String email) {
        getUser();
        if (mUser != null) {
            mUser.setEmail(email);
            save(mUser);
        }
    }

    public static void updateBankInfo(int isSetBank) {
        getUser();
        if(mUser != null) {
            mUser.setIsSetBank(isSetBank);
            save(mUser);
        }
    }
}
