package com.drataren.xunhao.model.account.interf;

import android.graphics.Bitmap;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IAccountManagerModel
{
    int MODIFY_AVATAR = 1;
    int MODIFY_GENDER = 2;
    int MODIFY_BIRTH = 3;

    /**
     * 上传头像到服务器
     * @param avatar    待上传的头像图片
     * @param callback  回调函数
     */
    void uploadAvatar(Bitmap avatar, ParsedCallback<String> callback);

    /**
     * 提交性别到服务器
     * @param gender    性别
     * @param callback  回调函数
     */
    void modifyGender(int gender, ParsedCallback<Integer> callback);

    /**
     * 提交出生日期到服务器
     * @param birth     出生日期
     * @param callback  回调函数
     */
    void modifyBirth(long birth, ParsedCallback<Long> callback);
}
