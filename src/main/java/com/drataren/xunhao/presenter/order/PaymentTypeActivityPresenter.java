/*
 * Runs the payment flow: getPayInfo fetches pay parameters for the chosen platform and has the
 * view launch that platform's payment, and checkPayState then polls the server until the payment
 * is confirmed, a request fails or the time window ends. Each poll schedules the next through a
 * Handler, and all polls share mInitialTime as the start of the current attempt. getOrderState is
 * an older poll with the same timing that waits for order status 2 instead.
 */
package com.drataren.xunhao.presenter.order;

import android.os.Handler;

import com.drataren.xunhao.model.entity.order.PayParameter;
import com.drataren.xunhao.model.order.OrderModel;
import com.drataren.xunhao.ui.shoppingcart.interf.IPaymentTypeActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

public class PaymentTypeActivityPresenter {

    /**
     * Polls are 1000 ms apart inside a 60000 ms window, so one attempt makes at most about 60
     * requests, and fewer when replies are slow.
     */
    private static final int INTERVAL_TIME = 1000;
    private static final int CALL_TIME = 60000;
    IPaymentTypeActivity mView;
    private OrderModel mModel;
    /**
     * -1 means no poll has started. The first call sets it and a checkPayState timeout resets it,
     * so each payment attempt gets its own deadline.
     */
    private long mInitialTime = -1;

    public PaymentTypeActivityPresenter(IPaymentTypeActivity view) {
        mView = view;
        mModel = new OrderModel();
    }

    // Polls the pay state every INTERVAL_TIME ms until it is confirmed or CALL_TIME has passed
    public void checkPayState(final String sessionId, final String oid, final int payPlatform) {
        if (mInitialTime == -1) {
            mInitialTime = System.currentTimeMillis();
        }

        // With a start of 10000 ms, a poll at 70000 gives 70000 - 60000 = 10000 >= 10000 and times
        // out. Resetting to -1 gives the next attempt a fresh window.
        if (System.currentTimeMillis() - CALL_TIME >= mInitialTime) {
            mInitialTime = -1;
            // The timeout is reported through getPayInfoFail with status 0.
            mView.getPayInfoFail(0, "同步失败");
            return;
        }
        mModel.checkPayState(sessionId, oid, payPlatform, new ParsedCallback<Integer>() {
            @Override
            public void onFailure(int status, String msg) {
                // A failed request ends the polling on the failure result page.
                mView.getPayStateFailure(status, msg);
            }

            @Override
            public void onSuccess(Integer payState) {
                super.onSuccess(payState);
                // A pay state of 1 means confirmed; any other value schedules one more poll.
                if (payState == 1) {
                    mView.completeSuccess();
                } else {
                    // This Handler posts to the Looper of the thread running the callback. The
                    // retry calls checkPayState again, so the deadline check runs before every
                    // request.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPayState(sessionId, oid, payPlatform);
                        }
                    }, INTERVAL_TIME);
                }
            }
        });
    }

    @Deprecated
    public void getOrderState(final String sessionId, final String oid) {
        if (mInitialTime == -1) {
            mInitialTime = System.currentTimeMillis();
        }

        // Once the window has passed, no request is made and the view is not called.
        if (System.currentTimeMillis() - CALL_TIME < mInitialTime) {
            mModel.getOrderState(sessionId, oid, new ParsedCallback<Integer>() {
                @Override
                public void onFailure(int status, String msg) {
                    mView.getPayInfoFail(status, msg);
                }

                @Override
                public void onSuccess(Integer orderStatus) {
                    super.onSuccess(orderStatus);
                    // Order status 2 counts as paid; any other status polls again after
                    // INTERVAL_TIME.
                    if (orderStatus == 2) {
                        mView.completeSuccess();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getOrderState(sessionId, oid);
                            }
                        }, INTERVAL_TIME);
                    }
                }
            });
        }
    }


    /**
     * payPlatform is sent to the model and also picks the launch path: 1 gives the view the Alipay
     * order info string, 2 gives it the whole PayParameter for WeChat, and any other value
     * triggers no view call on success.
     */
    public void getPayInfo(final int payPlatform, String sid, String orderNum) {
        mModel.getPayParameter(sid, orderNum, payPlatform, new ParsedCallback<PayParameter>() {
            @Override
            public void onFailure(int status, String msg) {
                mView.getPayInfoFail(status, msg);
            }

            @Override
            public void onSuccess(PayParameter payParameter) {
                super.onSuccess(payParameter);
                switch (payPlatform) {
                    case 1:
                        mView.doAliPay(payParameter.getOrderInfo());
                        break;
                    case 2:
                        mView.doWXPay(payParameter);
                        break;
                }


            }
        });
    }
}
