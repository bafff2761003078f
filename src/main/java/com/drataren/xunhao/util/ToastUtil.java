/*
 * Shows Android toasts for plain text, string resources and numeric error codes, with codes turned
 * into Chinese messages by the nested ErrorMessageProvider singleton. Every text path ends in
 * showShort(String) or showLong(String). Those two share the last shown text and its time, so the
 * same text is not repeated within three seconds, whichever length was used. showErrorShort also
 * reacts to the session-expiry code by clearing the stored user, posting a logged-out event and
 * opening the login screen before it shows the message. The provider builds its code-to-text map
 * on the first getInstance call and returns an empty string for any code it lacks, which the show
 * methods treat as nothing to display.
 */
package com.drataren.xunhao.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.event.UpdateLoginStateEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.ui.account.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class ToastUtil {
    private ToastUtil() {
    }

    /**
     * Window in milliseconds during which a repeat of the last text is suppressed; a different
     * text is shown at once whatever the time.
     */
    private static final int TIME = 3000;
    /**
     * Text of the most recent toast shown by either length, compared with each new text before it
     * is shown.
     */
    private static String mLastToast = "";
    /**
     * Clock time of that toast; starting at 0 means the first toast always passes the time test.
     */
    private static long mLastTime = 0;

    /**
     * Unlike showErrorShort, this does not handle SID_TIME_OUT. Unmapped codes show nothing.
     */
    public static void showErrorLong(int code) {
        // Same lookup as showErrorShort but shown through showLong, so the message shares the
        // three-second repeat filter with short toasts.
        if (!TextUtils.isEmpty(ErrorMessageProvider.getInstance().get(code))) {
            showLong(ErrorMessageProvider.getInstance().get(code));
        }
    }

    public static void showErrorShort(int code) {
        // For the expiry code both things happen: the session is cleared and login opened here,
        // and then the mapped expiry text is still toasted below, because there is no early
        // return.
        if (code == ErrorMessageProvider.SID_TIME_OUT) {
            //SID过期，清除用户并跳转登录
            UserHelp.clearUser();
            BusProvider.getBus().post(new UpdateLoginStateEvent(false));
            // Starts login from whatever activity MyApplication reports as current.
            LoginActivity.startActivity(MyApplication.getCurrentActivity());
        }
        // Every code, the expiry one included, goes through this lookup; an unmapped code gives ""
        // and nothing is shown.
        if (!TextUtils.isEmpty(ErrorMessageProvider.getInstance().get(code))) {
            showShort(ErrorMessageProvider.getInstance().get(code));
        }
    }

    public static void showLong(int id) {
        // Resolves the resource through the application context; an empty string resource shows
        // nothing.
        String msg = MyApplication.getAppContext().getString(id);
        if (!TextUtils.isEmpty(msg)) {
            showLong(msg);
        }
    }

    public static void showLong(String content) {
        // Shown when the text differs from the last one or at least TIME ms have passed. Example:
        // "参数错误" at t=0 shows; the same text at t=1000 is dropped; at t=3000 it shows again; a
        // different text at t=1000 shows at once and becomes the new last text.
        if (!content.equals(mLastToast) || System.currentTimeMillis() - mLastTime >= TIME) {
            // Both fields change only when a toast is actually shown, so suppressed repeats do not
            // extend the window.
            mLastToast = content;
            mLastTime = System.currentTimeMillis();
            Toast.makeText(MyApplication.getAppContext(), content, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShort(int id) {
        String msg = MyApplication.getAppContext().getString(id);
        if (!TextUtils.isEmpty(msg)) {
            showShort(msg);
        }
    }

    public static void showShort(String content) {
        // Null or empty text is ignored before the repeat check. The check matches showLong's and
        // uses the same two fields, so a short toast can suppress an identical long one shown less
        // than three seconds earlier, and the reverse.
        if (!TextUtils.isEmpty(content))
            if (!content.equals(mLastToast) || System.currentTimeMillis() - mLastTime >= TIME) {
                mLastToast = content;
                mLastTime = System.currentTimeMillis();
                Toast.makeText(MyApplication.getAppContext(), content, Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * @描述 错误消息提供类
     */
    public static class ErrorMessageProvider {

        /**
         * Reached only through getInstance; a new instance's map field is always null, so the map
         * is built and filled here once per instance.
         */
        private ErrorMessageProvider() {
            if (mErrorContainer == null) {
                mErrorContainer = new HashMap<>();
                putErrorMessages();
            }
        }

        /**
         * The single instance, created lazily by getInstance.
         */
        static ErrorMessageProvider mInstance;
        /**
         * Maps error codes, plus -2, to display text; filled only by putErrorMessages.
         */
        Map<Integer, String> mErrorContainer;

        public static final int DATA_ERROR = 20001;//数据传输错误
        //code = -2 无网络
        public static final int PROGRAM_ERROR = 20002;//程序错误
        public static final int PARAMS_ERROR = 40001; //参数错误
        public static final int TOKEN_ERROR = 40002;//Token验证错误
        public static final int SID_TIME_OUT = 40003;//sid过期
        public static final int SID_FORMAT_ERROR = 40004; //sid格式错误
        public static final int USERNAME_OR_PHONE_FORMAT_ERROR = 40005;//用户名或手机格式不符
        public static final int IMAGE_SET_ERROR = 40006; //图片处理出错
        public static final int EXECUTE_FAILURE = 40007; //执行失败
        public static final int EMAIL_FORMAT_ERROR = 40008; //邮箱格式不符
        public static final int EMAIL_NOT_BIND = 40009;//邮箱未绑定
        public static final int USERNAME_FORMAT_ERROR = 40010; //用户名格式不符
        public static final int PASSWORD_FORMAT_ERROR = 40011;//密码格式不符
        public static final int USERNAME_IS_REGISTERED = 40012;//用户被注册
        public static final int DATA_OPERATION_FAILURE = 40013;//操作数据失败

        public static final int USERNAME_OR_PASSWORD_ERROR = 40014;//用户名或密码错误
        public static final int USER_NOT_ACTIVATE = 40015;//用户未激活
        public static final int GET_VERIFICATION_CODE_FREQUENTLY = 40016;//获取验证码频繁
        public static final int SEND_VERIFICATION_CODE_FAILURE = 40017;//发送验证码失败
        public static final int PHONE_NUMBER_IS_REGISTERED = 40018;//该号码已被注册
        public static final int VERIFICATION_CODE_VERIFY_FAILURE = 40019;//验证码错误
        public static final int PHONE_NUMBER_ERROR = 40021;//手机号码格式错误
        public static final int INVITE_CODE_ERROR = 40022;//邀请码格式错误
        public static final int INVITE_CODE_NOT_FOUND = 40023;//找不到邀请码
        public static final int LOGIN_TOO_FREQUENT = 40024;//登录频繁，请稍后重试
        public static final int GET_VERIFICATION_CODE_COUNT_DAILY_LIMIT_EXCEEDED = 40025;//获取验证码次数超出每日限度
        public static final int ACCOUNT_LOCKED_BY_ADMINISTRATORS = 40026;//账户被管理员锁定
        public static final int ACCOUNT_LIMIT_LOCKED = 40027;//账户被限时锁定
        public static final int MISSING_IMAGES = 40028;//图片丢失
        public static final int DATA_NOT_FOUND = 40029;//数据不存在

        public static final int FEEDBACK_EXCEED = 40030;//反馈次数超出范围
        public static final int ACCOUNT_DOES_NOT_EXIST = 40031;//账户不存在
        public static final int VERIFICATION_CODE_INVALID = 40032;//验证码失效
        public static final int IMAGE_FORMAT_ERROR = 40033;//图片格式错误
        public static final int IMAGE_EXCEED_SIZE = 40034;//图片过大
        public static final int IMAGE_UPLOAD_FAILURE = 40035;//图片上传失败
        public static final int PASSWORD_ERROR = 40036;//密码错误
        public static final int ACCOUNT_HAS_BOUND_THIS_EMAIL = 40037;//该账户已绑定了该邮箱
        public static final int FEEDBACK_CONTENT_OUT_OF_LENGTH = 40038;//反馈内容超出长度

        public static final int AVAILABLE_QUANTITY_IS_ZERO = 40039;//可购买商品数为零

        /**
         * Same value 40039 as AVAILABLE_QUANTITY_IS_ZERO, so both names share one map entry.
         */
        public static final int OPERA_IS_TOO_FREQUENT = 40039;//操作频繁
        public static final int THE_CURRENT_RECEIVING_INFORMATION_AND_THE_SERVER_DOES_NOT_MATCH = 40041;//当前收货信息与服务器不符
        public static final int THE_CURRENT_COMMODITY_INFORMATION_AND_THE_SERVER_DOES_NOT_MATCH = 40042;//当前商品信息与服务器不符
        public static final int THE_CONTENT_OUT_OF_LENGTH = 40043;//内容超出长度
        public static final int THE_ORDER_DOES_NOT_EXIST = 40044;//该订单不存在
        public static final int THE_ORDER_HAS_BEEN_PAID_PLEASE_CHECK_THE_STATUS_AGAIN_LATER = 40045;//该订单已付款，请稍后查询进度
        public static final int FAILED_TO_CREATE_PREPAID_ORDERS = 40046;//创建预付订单失败

        public static final int THIS_INVITATION_CODE_IS_ON_THE_LINE_HAS_REACHED_THE_NUMBER_OF_OFFLINE = 40047;//此邀请码所属上线已达到下线人数

        /**
         * These CODE_ constants carry no meaning in their names; their meaning is only in the
         * texts mapped to them in putErrorMessages.
         */
        public static final int CODE_40048 = 40048;
        public static final int CODE_40049 = 40049;
        public static final int CODE_40050 = 40050;
        public static final int CODE_40051 = 40051;
        public static final int CODE_40052 = 40052;

        public static ErrorMessageProvider getInstance() {
            // Lazy creation on the first call; later calls return the same instance and its map.
            if (mInstance == null) {
                mInstance = new ErrorMessageProvider();
            }
            return mInstance;
        }

        /**
         * Each put keys one code to its text; when a key is put twice, only the last text put is
         * kept.
         */
        private void putErrorMessages() {

            //系统级别
            mErrorContainer.put(DATA_ERROR, "数据传输错误");
            // Registered directly as -2 because no named constant exists for it.
            mErrorContainer.put(-2, "网络未连接");
            mErrorContainer.put(PROGRAM_ERROR, "程序出错");
            //后台级别
            mErrorContainer.put(PARAMS_ERROR, "参数错误");
            mErrorContainer.put(TOKEN_ERROR, "Token验证错误");
            mErrorContainer.put(SID_TIME_OUT, "SID过期");
            mErrorContainer.put(SID_FORMAT_ERROR, "SID格式错误");
            mErrorContainer.put(USERNAME_OR_PHONE_FORMAT_ERROR, "用户名或手机格式不符");
            mErrorContainer.put(IMAGE_SET_ERROR, "图像处理出错");
            mErrorContainer.put(EXECUTE_FAILURE, "执行失败");
            mErrorContainer.put(EMAIL_FORMAT_ERROR, "邮箱格式不符");
            mErrorContainer.put(EMAIL_NOT_BIND, "邮箱未绑定");
            mErrorContainer.put(USERNAME_FORMAT_ERROR, "用户名格式不符");
            mErrorContainer.put(PASSWORD_FORMAT_ERROR, "密码格式不符");
            mErrorContainer.put(USERNAME_IS_REGISTERED, "用户被注册");
            mErrorContainer.put(DATA_OPERATION_FAILURE, "操作数据失败");
            mErrorContainer.put(USERNAME_OR_PASSWORD_ERROR, "用户名或密码错误");
            mErrorContainer.put(USER_NOT_ACTIVATE, "用户未激活");
            mErrorContainer.put(GET_VERIFICATION_CODE_FREQUENTLY, "获取验证码频繁");
            mErrorContainer.put(SEND_VERIFICATION_CODE_FAILURE, "发送验证码失败");
            mErrorContainer.put(PHONE_NUMBER_IS_REGISTERED, "该号码已被注册");
            mErrorContainer.put(VERIFICATION_CODE_VERIFY_FAILURE, "验证码错误");
            mErrorContainer.put(PHONE_NUMBER_ERROR, "手机号码格式错误");
            mErrorContainer.put(INVITE_CODE_ERROR, "邀请码格式错误");
            mErrorContainer.put(INVITE_CODE_NOT_FOUND, "找不到邀请码");
            mErrorContainer.put(LOGIN_TOO_FREQUENT, "登录频繁，请稍后重试");
            mErrorContainer.put(GET_VERIFICATION_CODE_COUNT_DAILY_LIMIT_EXCEEDED, "获取验证码次数超出每日限度");
            mErrorContainer.put(ACCOUNT_LOCKED_BY_ADMINISTRATORS, "账户被管理员锁定");
            mErrorContainer.put(ACCOUNT_LIMIT_LOCKED, "账户被限时锁定");
            mErrorContainer.put(MISSING_IMAGES, "图片丢失");
            mErrorContainer.put(DATA_NOT_FOUND, "数据不存在");
            mErrorContainer.put(FEEDBACK_EXCEED, "反馈次数超出范围");
            mErrorContainer.put(ACCOUNT_DOES_NOT_EXIST, "账户不存在");
            mErrorContainer.put(VERIFICATION_CODE_INVALID, "验证码失效");
            mErrorContainer.put(IMAGE_FORMAT_ERROR, "图片格式错误");
            mErrorContainer.put(IMAGE_EXCEED_SIZE, "图片过大");
            mErrorContainer.put(IMAGE_UPLOAD_FAILURE, "图片上传失败");
            mErrorContainer.put(PASSWORD_ERROR, "密码错误");
            mErrorContainer.put(ACCOUNT_HAS_BOUND_THIS_EMAIL, "该账户已绑定了该邮箱");
            mErrorContainer.put(FEEDBACK_CONTENT_OUT_OF_LENGTH, "反馈内容超出长度");
            mErrorContainer.put(OPERA_IS_TOO_FREQUENT, "操作频繁");
            // Put after OPERA_IS_TOO_FREQUENT under the same key 40039, so this text replaces
            // "操作频繁" and get(40039) returns "可购买商品数为零".
            mErrorContainer.put(AVAILABLE_QUANTITY_IS_ZERO, "可购买商品数为零");
            mErrorContainer.put(THE_CURRENT_RECEIVING_INFORMATION_AND_THE_SERVER_DOES_NOT_MATCH, "当前收货信息与服务器不符");
            mErrorContainer.put(THE_CURRENT_COMMODITY_INFORMATION_AND_THE_SERVER_DOES_NOT_MATCH, "当前商品信息与服务器不符");
            mErrorContainer.put(THE_CONTENT_OUT_OF_LENGTH, "内容超出长度");
            mErrorContainer.put(THE_ORDER_DOES_NOT_EXIST, "该订单不存在");
            mErrorContainer.put(THE_ORDER_HAS_BEEN_PAID_PLEASE_CHECK_THE_STATUS_AGAIN_LATER, "该订单已付款，请稍后查询进度");
            mErrorContainer.put(FAILED_TO_CREATE_PREPAID_ORDERS, "创建预付订单失败");
            mErrorContainer.put(THIS_INVITATION_CODE_IS_ON_THE_LINE_HAS_REACHED_THE_NUMBER_OF_OFFLINE, "此邀请码所属上线已达到下线人数");
            mErrorContainer.put(CODE_40048, "请先填写银行信息，再查看邀请码");
            mErrorContainer.put(CODE_40049, "该地区无法配送");
            mErrorContainer.put(CODE_40050, "验证码不存在");
            mErrorContainer.put(CODE_40051, "验证码超时");
            mErrorContainer.put(CODE_40052, "验证码错误");

        }

        public String get(int code) {
            // HashMap.get returns null for a code never put; both null and empty become "", so
            // callers only need the isEmpty check.
            String msg = mErrorContainer.get(code);
            return TextUtils.isEmpty(msg) ? "" : msg;
        }


    }
}
