/*
 * Builds and sends the account requests behind the user screens: registration, login, verification
 * codes, password changes, profile edits, bank details, browse history, collections, downline
 * lists, feedback and logout. Each method turns its arguments into named NetParams, or a map for
 * the avatar upload, and passes them with the caller's ParsedCallback to HttpUtil, which reports
 * back through that callback. None of the methods reads the result or changes local state.
 * Requests that need the current session read the sid from UserHelp when called; the rest take a
 * sid from the caller or send none. A single shared instance comes from getInstance.
 */
package com.drataren.xunhao.model.account;

import android.graphics.Bitmap;

import com.a.a.DebugLog;
import com.google.gson.Gson;
import com.drataren.xunhao.model.account.interf.IAboutUsModel;
import com.drataren.xunhao.model.account.interf.IAccountManagerModel;
import com.drataren.xunhao.model.account.interf.IBankInfoModel;
import com.drataren.xunhao.model.account.interf.IBindEmailModel;
import com.drataren.xunhao.model.account.interf.IBindPhoneModel;
import com.drataren.xunhao.model.account.interf.IChangePwdModel;
import com.drataren.xunhao.model.account.interf.IFeedbackModel;
import com.drataren.xunhao.model.account.interf.IForgotPwdModel;
import com.drataren.xunhao.model.account.interf.IHistoryModel;
import com.drataren.xunhao.model.account.interf.ILoginModel;
import com.drataren.xunhao.model.account.interf.IMyCollectionModel;
import com.drataren.xunhao.model.account.interf.IMyInvitationCodeModel;
import com.drataren.xunhao.model.account.interf.IMyOfflineModel;
import com.drataren.xunhao.model.account.interf.IOfflineConsumptionRecordModel;
import com.drataren.xunhao.model.account.interf.IRegisterModel;
import com.drataren.xunhao.model.account.interf.ISettingModel;
import com.drataren.xunhao.model.account.interf.ISettleHistoryModel;
import com.drataren.xunhao.model.account.interf.IUserInfoModel;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.account.AboutUS;
import com.drataren.xunhao.model.entity.account.BankInfo;
import com.drataren.xunhao.model.entity.account.ConsumptionRecord;
import com.drataren.xunhao.model.entity.account.InviteCode;
import com.drataren.xunhao.model.entity.account.MyOfflineInterfData;
import com.drataren.xunhao.model.entity.account.SettleHistory;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.model.entity.account.Verify;
import com.drataren.xunhao.util.TimeUtil;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.HashMap;
import java.util.Map;

public class UserModel implements IAboutUsModel, IAccountManagerModel, IBankInfoModel, IBindEmailModel,
        IBindPhoneModel, IChangePwdModel, IFeedbackModel, IForgotPwdModel, IHistoryModel, ILoginModel,
        IMyCollectionModel, IMyInvitationCodeModel, IMyOfflineModel, IOfflineConsumptionRecordModel,
        IRegisterModel, ISettingModel, ISettleHistoryModel, IUserInfoModel {

    private static final String TAG = "UserMode";
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static UserModel mInstance;
    private Gson mGson = new Gson();

    public static UserModel getInstance() {
        if (mInstance == null) {
            mInstance = new UserModel();
        }
        return mInstance;
    }

    @Override
    public void personalRegister(String account, String phoneNumber, String password, String verificationCode, String sid, String inviteCode, ParsedCallback<User> callback) {
        // The type value "1" marks a personal account; merchantRegister posts to the same endpoint
        // with "2" and company fields instead of an invite code.
        String SIGN = "1";//个人标识
        //构建注册参数
        NetParams accParam = new NetParams("username", account);
        NetParams phoneNumberParam = new NetParams("phone", phoneNumber);
        NetParams pwdParam = new NetParams("password", password);
        NetParams verificationCodeParam = new NetParams("code", verificationCode);
        NetParams sidParam = new NetParams("sid", sid);
        NetParams inviteCodeParam = new NetParams("inviteCode", inviteCode);
        NetParams typeParam = new NetParams("type", SIGN);

        //发送注册网络请求
        HttpUtil.post("https://api.shop.example/1/register.html", callback, accParam, phoneNumberParam
                , pwdParam, verificationCodeParam, sidParam, inviteCodeParam, typeParam);

    }

    /**
     * Static, unlike the other request methods, so it is called without the instance; sign goes as
     * its decimal string, so 2 becomes "2", and the reply is decoded as a Bitmap through
     * postGetImg.
     */
    public static void getVerImg(int sign, String phone, ParsedCallback<Bitmap> parsedCallback){
        String signParam = "" + sign;
        HttpUtil.postGetImg("https://api.shop.example/1/code/getVerImg.html", parsedCallback,
                new NetParams("sign", signParam), new NetParams("phone", phone));
    }

    @Deprecated
    @Override
    public void merchantRegister(String account, String phoneNumber, String password, String
            verificationCode, String sid, String contact, String companyName, String
            companyAddress, ParsedCallback<User> callback) {

        // Same register endpoint as personalRegister, told apart by this type value.
        String SIGN = "2";//商户标识

        //构建注册参数
        NetParams accParam = new NetParams("username", account);
        NetParams phoneNumberParam = new NetParams("phone", phoneNumber);
        NetParams pwdParam = new NetParams("password", password);
        NetParams verificationCodeParam = new NetParams("code", verificationCode);
        NetParams sidParam = new NetParams("sid", sid);
        // The contact is sent under "ap", the same field name that UserHelp.updateUser copies.
        NetParams contactParam = new NetParams("ap", contact);
        NetParams addressParam = new NetParams("caddress", companyAddress);
        NetParams companyNameParam = new NetParams("company", companyName);
        NetParams typeParam = new NetParams("type", SIGN);

        HttpUtil.post("https://api.shop.example/1/register.html", callback, accParam, phoneNumberParam
                , pwdParam, verificationCodeParam, sidParam, contactParam, addressParam,
                companyNameParam, typeParam);

    }

    @Override
    public void thirdPartyLogin(String openId, String nickName, String headUrl, String
            type, String token, String time, ParsedCallback<User> callback) {
        // The login type is sent under "sign"; all six values pass through as the caller's
        // strings, including time.
        HttpUtil.post("https://api.shop.example/1/login/thirdParty.html", callback, new NetParams("openid", openId), new
                NetParams("nickName", nickName), new NetParams("headImg", headUrl), new NetParams
                ("sign", type), new NetParams("token", token), new NetParams("time", time));
    }


    @Override
    public void getHistoryList(int page, ParsedCallback<PagingList<Commodity>> callback) {
        // The page number becomes a decimal string, so page 3 is sent as "3".
        String pageParam = String.valueOf(page);

        // The sid is read from UserHelp at call time; with nobody logged in getSid gives "" and
        // the request still goes out with an empty sid.
        HttpUtil.post("https://api.shop.example/1/user/getBrowseList.html", callback, new NetParams("sid",
                UserHelp.getSid()), new NetParams("page", pageParam));
    }

    @Override
    public void deleteHistory(String goodId, ParsedCallback callback) {
        // The goods id is sent under the key "cid".
        HttpUtil.post("https://api.shop.example/1/browse/del.html", callback, new NetParams("sid", UserHelp.getSid()),
                new NetParams("cid", goodId));
    }

    @Override
    public void getCollectionList(int page, ParsedCallback<PagingList<Commodity>> callback) {
        String pageParam = String.valueOf(page);
        HttpUtil.post("https://api.shop.example/1/user/getCollectionList.html", callback,
                new NetParams("sid", UserHelp.getSid()),
                new NetParams("page", pageParam));
    }

    //修改生日
    @Override
    public void modifyBirth(long time, ParsedCallback<Long> callback){
        // The formatted date is only used in the debug log; the request itself sends the raw long
        // as a decimal string under "birthdate".
        String dateModified = TimeUtil.longToStr(time);
        DebugLog.debug("modifyBirth","date="+dateModified);
        //向后台发送修改日期的请求
        HttpUtil.post("https://api.shop.example/1/user/editInfos.html", callback,
                new NetParams("sid", UserHelp.getSid()), new NetParams("sign", String.valueOf
                        (3)),
                new NetParams("birthdate", String.valueOf(time)));
    }

    //修改性别
    @Override
    public void modifyGender(int sex, ParsedCallback<Integer> callback){
        // The editInfos endpoint serves three edits told apart by sign: 1 for the avatar upload, 2
        // for gender and 3 for birthdate; the gender int goes as text, so 1 becomes "1".
        HttpUtil.post("https://api.shop.example/1/user/editInfos.html", callback,
                new NetParams("sid", UserHelp.getSid()), new NetParams("sign",
                        String.valueOf(2)), new NetParams("gender", sex + ""));
    }

    @Override
    public void uploadAvatar(Bitmap bitmap, ParsedCallback<String> callback) {
        // The upload takes a plain map instead of NetParams; the bitmap goes as the "file" part
        // with sign and sid as extra fields.
        Map<String, String> params = new HashMap<>();
        params.put("sign", String.valueOf(1));
        params.put("sid", UserHelp.getSid());
        HttpUtil.upload("https://api.shop.example/1/user/editInfos.html", "file", bitmap, params, callback);
    }

    @Override
    public void getSubList(int level, int page, ParsedCallback<MyOfflineInterfData> callback) {
        // Level and page are both sent as decimal strings alongside the session sid.
        HttpUtil.post("https://api.shop.example/1/user/getSubList.html", callback, new NetParams("sid", UserHelp
                .getSid()), new NetParams("page", String.valueOf(page)), new NetParams("level",
                String.valueOf(level)));
    }

    @Override
    public void fetchOfflineConsumptionList(int page, ParsedCallback<PagingList<ConsumptionRecord>>
            callback) {
        // Concatenating with "" gives the same decimal string as String.valueOf.
        HttpUtil.post("https://api.shop.example/1/user/getSubpurList.html", callback, new NetParams("sid",
                UserHelp.getSid()), new NetParams("page", "" + page));
    }

    @Override
    public void getUserInfo(String sid, ParsedCallback<User> callback) {
        // Takes the sid as an argument instead of reading UserHelp, so any sid the caller holds
        // can be queried.
        HttpUtil.post("https://api.shop.example/1/user.html", callback, new NetParams("sid", sid));
    }

    @Override
    public void fetchSettleHistoryList(int page, ParsedCallback<PagingList<SettleHistory>> callback) {
        HttpUtil.post("https://api.shop.example/1/user/getBalanceList.html", callback, new
                NetParams("sid", UserHelp.getSid()), new NetParams("page", "" + page));
    }

    @Override
    public void fetchMyInvitationCode(ParsedCallback<InviteCode> callback) {
        // Sends only the session sid.
        HttpUtil.post("https://api.shop.example/1/user/myInviteCode.html", callback, new NetParams("sid",
                UserHelp.getSid()));
    }

    @Override
    public void bindPhone(String sid, String userSid, String password, String phone,
                          String verificationCode, ParsedCallback<String> callback) {
        // Both sids come from the caller: one as "sid", the other as "usid"; the password and code
        // are sent as given.
        HttpUtil.post("https://api.shop.example/1/user/bindPhone.html", callback, new NetParams("sid", sid), new NetParams
                ("usid", userSid), new NetParams("password", password), new NetParams("code",
                verificationCode), new NetParams("phone", phone));
    }

    @Override
    public void bindEmail(String sid, String userSid, String password, String email,
                          String verificationCode, ParsedCallback<String> callback) {
        // Same shape as bindPhone, with the email in place of the phone number.
        HttpUtil.post("https://api.shop.example/1/user/bindEmail.html", callback,
                new NetParams("sid", sid), new NetParams("usid", userSid),
                new NetParams("password", password), new NetParams("email", email),
                new NetParams("code", verificationCode));
    }

    @Override
    public void changePwd(String sid,String oldPwd, String newPwd, ParsedCallback<String> callback) {
        // The old password is sent as "opasswd" and the new one as "passwd", both as passed in.
        HttpUtil.post("https://api.shop.example/1/user/repasswd.html", callback,
                new NetParams("sid", sid), new NetParams("opasswd", oldPwd),
                new NetParams("passwd", newPwd));
    }

    @Override
    public void resetpass(String sid, String keycode, String pwd, ParsedCallback<String> callback) {
        // Sends the caller's sid, the keycode and the new password.
        HttpUtil.post("https://api.shop.example/1/retrieve/resetpass.html", callback, new NetParams("sid", sid)
                , new NetParams("keycode", keycode), new NetParams("password", pwd));
    }

    @Override
    public void verify(String sid, String verificationCode, ParsedCallback<Verify> callback) {
        // The reply is parsed into a Verify object.
        HttpUtil.post("https://api.shop.example/1/retrieve/verify.html", callback, new NetParams("sid", sid), new NetParams("code", verificationCode));
    }

    @Override
    public void exist(String account, ParsedCallback<Integer> callback) {
        // Checks a username without any sid; the reply is parsed as an Integer.
        HttpUtil.post("https://api.shop.example/1/user/exist.html", callback, new NetParams("username", account));
    }

    @Override
    public void getPhoneCode(String phoneNumber, String imgCode, int type, ParsedCallback<String>
            callback) {

        // The picture code is sent under "code" and the int type as a decimal string under "sign".
        HttpUtil.post("https://api.shop.example/1/code.html", callback, new NetParams("phone", phoneNumber),
                new NetParams("code", imgCode), new NetParams("sign", String.valueOf(type)));
    }

    @Override
    public void login(String account, String password, ParsedCallback<User> callback) {
        // Sends only the credentials; no sid is needed.
        HttpUtil.post("https://api.shop.example/1/login.html", callback, new NetParams("username", account), new NetParams("password", password));
    }

    /**
     * 只有 type 为 EMAIL_TYPE_BIND 时才传当前用户的 sid
     */
    @Override
    public void getEmailCodes(int type, String account, String email, ParsedCallback<String> callback) {

        // For any other type the sid parameter is still sent, just with an empty value.
        String sid = type == EMAIL_TYPE_BIND ? UserHelp.getSid() : "";

        HttpUtil.post("https://api.shop.example/1/code/email.html", callback,
                new NetParams("sign", "" + type), new NetParams("username", account), new NetParams("sid", sid),
                new NetParams("email", email));
    }

    @Override
    public void saveBankInfo(String cardNumber, String deposit, String personName,
                             ParsedCallback<String> callback) {
        // The deposit argument is sent as "bankAccount" and personName as "bankOpening", so the
        // keys do not match the argument names.
        HttpUtil.post("https://api.shop.example/1/user/setBankInfos.html", callback,new NetParams("sid", UserHelp.getSid()),
                new NetParams("bankNumber", cardNumber),new NetParams("bankAccount", deposit),
                new NetParams("bankOpening", personName));
    }

    @Override
    public void fetchBankInfo(ParsedCallback<BankInfo> callback) {
        // Only the session sid is sent.
        HttpUtil.post("https://api.shop.example/1/user/getBankInfos.html", callback,new NetParams("sid", UserHelp.getSid()));
    }

    @Override
    public void getAboutUSData(ParsedCallback<AboutUS> callback) {
        // Sent with no parameters at all, not even a sid.
        HttpUtil.post("http://api.shop.example//about.html", callback);
    }

    @Override
    public void logout(String sid, ParsedCallback<String> callback) {
        // Only tells the server; the user data held by UserHelp is left unchanged here.
        HttpUtil.post("https://api.shop.example/1/login/out.html", callback, new NetParams("sid", sid));
    }

    @Override
    public void submitFeedback(String content, ParsedCallback callback) {
        // Only the feedback text is sent, without a sid.
        HttpUtil.post("http://api.shop.example/1/feedback.html", callback, new NetParams("content", content));
    }
}
