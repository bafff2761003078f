/*
 * Base for screens that request a verification code. getCodesSuccess stores the returned sid,
 * closes the progress dialog and starts a TimeCount. The timer ticks each second for 120 seconds,
 * keeping btnGetCodes unclickable and showing the seconds left, then re-enables the button with a
 * re-request label. setBtnGetCodes must run before the first success because the timer writes to
 * that button. onDestroy cancels the timer.
 */
package com.drataren.xunhao.ui.baseview;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.util.ToastUtil;

public class BaseGetCodeActivity extends BaseActivity implements IBaseGetCodeActivity {

    /**
     * 验证码时间, 120秒
     */
    private int countdown = 2 * 60 * 1000;

    /**
     * 获取验证码按钮
     */
    protected Button btnGetCodes;
    /**
     * Null until the first successful code request; each success replaces it with a new timer.
     */
    private TimeCount mTimeCount;

    /**
     * Session id from the last successful code request; null until then and overwritten by each
     * later success.
     */
    public String mSid;

    /**
     * Returning true makes BaseActivity register this screen with the bus, unless a subclass
     * overrides it again.
     */
    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because the timer exists only after a successful code request.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    protected void setBtnGetCodes(Button btnGetCodes) {
        this.btnGetCodes = btnGetCodes;
    }

    @Override
    public void getCodesSuccess(String sid) {
        mSid = sid;
        dismissProgressDialog();
        // Ticks every 1000 ms over 120000 ms, and each tick shows whole seconds left.
        mTimeCount = new TimeCount(countdown, 1000);
        mTimeCount.start();
    }

    @Override
    public void getCodesFail(int errorCode, String msg) {
        dismissProgressDialog();
        // Only the error code is shown, through ToastUtil; msg is not displayed.
        ToastUtil.showErrorShort(errorCode);
    }

    /**
     * Inner, not static, so it can reach btnGetCodes and getString of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    总计时长
         * @param countDownInterval 时间间隔(一般为1000ms)
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            // The button becomes clickable again only here, after the full countdown.
            btnGetCodes.setText(R.string.reacquire_codes);
            btnGetCodes.setClickable(true);
        }

        /**
         * 计时过程显示
         *
         * @param millisUntilFinished 剩余时间(毫秒)
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, not once at start, so the button stays locked for the whole
            // countdown.
            btnGetCodes.setClickable(false);
            // The seconds left go in as a string argument to a format built from the resource text
            // plus a fixed suffix. Integer division drops the rest, so 65400 ms left shows 65.
            String str = String.format(getString(R.string.reacquire_codes_after_times) + "重新获取",
                    millisUntilFinished / 1000 + "");
            btnGetCodes.setText(str);
        }
    }
}
