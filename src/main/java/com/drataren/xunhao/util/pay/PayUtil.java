/*
 * Starts an Alipay or WeChat payment and reports the outcome through PayCallback as success,
 * failure or cancel. The Alipay constructor runs PayTask.payV2 on a new thread and posts the
 * result map to a Handler, which maps the status string to a callback method on the thread that
 * built the PayUtil. The WeChat constructor registers the instance on the Otto bus, sends a PayReq
 * and then waits for a WXPayRespEvent. On that event, onWXPayResponse reports the result and
 * unregisters. Each instance handles one payment, and doAliPay and doWXPay simply construct it.
 */
package com.drataren.xunhao.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.a.a.AppLog;
import com.alipay.sdk.app.PayTask;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.event.WXPayRespEvent;
import com.drataren.xunhao.model.entity.order.PayParameter;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付功能工具类<br/>
 * 包括支付宝和微信的支付
 */
public class PayUtil {

	/**
	 * Message.what values that tell payment and authorization results apart in the Handler; only
	 * SDK_PAY_FLAG is ever sent by this class.
	 */
	private static final int SDK_AUTH_FLAG = 2;// 授权
	private static final int SDK_PAY_FLAG = 1;// 支付
	private static final String ALI_RESULT_CODE_SUCCESS = "9000";// 支付成功
	private static final String ALI_RESULT_CODE_DOING = "8000";// 支付结果确认中
	private static final String ALI_RESULT_CODE_FAIL = "4000";// 支付失败
	private static final String ALI_RESULT_CODE_UNKNOWN = "6004";// 支付结果未知
	private static final String ALI_RESULT_CODE_CANCEL = "6001";// 中途取消
	private static final String ALI_RESULT_CODE_NETWORK_ERROR = "6002";// 网络连接错误

	/**
	 * Set only by the WeChat constructor; the Alipay path never uses it.
	 */
	private IWXAPI wxApi;

	Activity mActivity;
	PayCallback mCallback;

	/**
	 * Must run on a thread with a Looper, because aliPay builds its Handler on the current thread;
	 * the payment starts at once.
	 */
	public PayUtil(Activity activity, String orderInfo, PayCallback callback) {
		mActivity = activity;
		mCallback = callback;
		aliPay(orderInfo);
	}

	/**
	 * Registration comes before the request is sent, so a response event posted afterwards reaches
	 * onWXPayResponse. If WeChat is not installed, it shows a toast and unregisters, and the
	 * callback is never invoked.
	 */
	public PayUtil(PayParameter payParam, PayCallback callback) {
		AppLog.error("payParam wx = " + payParam);
		BusProvider.getBus().register(this);

		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(MyApplication.getAppContext(),
					"YOUR_WX_APP_ID");
		}

		mCallback = callback;

		if (!wxApi.isWXAppInstalled()) {
			ToastUtil.showShort("您尚未安装微信！");
			BusProvider.getBus().unregister(this);
		} else {

			PayReq req = new PayReq();
			req.appId = "YOUR_WX_APP_ID";
			req.partnerId = payParam.getPartnerId();
			req.prepayId = payParam.getPrepayId();
			req.packageValue = "Sign=WXPay";
			req.nonceStr = payParam.getNonceStr();
			req.timeStamp = payParam.getTimeStamp();
			req.sign = payParam.getSign();
			wxApi.sendReq(req);
		}
	}

	private void aliPay(final String orderInfo) {

		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				// 支付宝支付
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					payResult.getResult();

					// ALI_RESULT_CODE_DOING also counts as success. ALI_RESULT_CODE_CANCEL maps to
					// doPayCancel, and every other status, such as FAIL or NETWORK_ERROR, maps to
					// doPayFail with the raw result text.
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (resultStatus.equals(ALI_RESULT_CODE_SUCCESS) ||
							resultStatus.equals(ALI_RESULT_CODE_DOING)) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						mCallback.doPaySuccess();
					} else if (resultStatus.equals(ALI_RESULT_CODE_CANCEL)) {
						mCallback.doPayCancel();
					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						mCallback.doPayFail(payResult.getResult());
					}
					break;
				}
				// 支付宝授权
				case SDK_AUTH_FLAG: {
					// Authorization results only show a toast and never reach PayCallback.
					@SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
					String resultStatus = authResult.getResultStatus();

					// 判断resultStatus 为“9000”且result_code
					// 为“200”则代表授权成功
					if (TextUtils.equals(resultStatus, ALI_RESULT_CODE_SUCCESS) && TextUtils.equals(authResult.getResultCode(), "200")) {
						Toast.makeText(mActivity,
								"授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
								.show();
					} else {
						// 其他状态值则为授权失败
						Toast.makeText(mActivity,
								"授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
					}
					break;
				}
				default:
					break;
				}
			}
		};

		// The result map is handed back to the Handler's thread as msg.obj, so PayCallback methods
		// run there, not on the payment thread.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(mActivity);
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Log.i("msp", result.toString());
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};

		// 在子线程中调用支付接口
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 支付宝支付
	 */
	public static void doAliPay(final Activity activity, String orderInfo, PayCallback callback) {
		// The instance is not kept here; the running thread and Handler hold it until the result
		// arrives.
		new PayUtil(activity, orderInfo, callback);
	}

	/**
	 * 微信支付
	 */
	public static void doWXPay(PayParameter payParam, PayCallback callback) {
		// The instance stays reachable through its bus registration until onWXPayResponse
		// unregisters it.
		new PayUtil(payParam, callback);
	}

	@Subscribe
	public void onWXPayResponse(WXPayRespEvent response) {
		
		if(response.getResponse() != null){
			// errCode 0 means success, -1 failure and -2 user cancel; any other code invokes no
			// callback method, but the instance still unregisters below.
			switch (response.getResponse().errCode) {
			case 0:
				// 支付成功
				mCallback.doPaySuccess();

				break;
			case -1:
				mCallback.doPayFail("支付失败");
				break;
			case -2:
				// 用户已取消
				mCallback.doPayCancel();
				break;
			default:
				break;
			}
			AppLog.error("onWXPayResponse = " + response.getResponse().errCode);
		}
		else {
			// An event without a response is reported as a failure.
			mCallback.doPayFail("支付失败");
		}

		// Unregistering after every event means each instance handles only one WeChat response.
		BusProvider.getBus().unregister(this);
	}

	public interface PayCallback {
		/**
		 * 支付完成
		 */
		void doPaySuccess();

		/**
		 * 支付失败
		 */
		void doPayFail(String error);

		/**
		 * 用户取消
		 */
		void doPayCancel();
	}
}
