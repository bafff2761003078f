/*
 * Loads, deletes and marks the default receiver address through the shared AddressModel instance,
 * reporting each outcome to the address list view. Delete and load replace a null list from the
 * model with an empty one before handing it on, so the view gets a non-null list from those paths.
 * Setting the default passes the list as received, but holds back a quick reply so the view is
 * updated no sooner than about one second after the request.
 */
package com.drataren.xunhao.presenter.shoppingcart;

import android.os.Handler;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.model.shoppingcart.AddressModel;
import com.drataren.xunhao.model.shoppingcart.interf.IAddressListModel;
import com.drataren.xunhao.ui.shoppingcart.interf.IAddressListActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivityPresenter {

    private int lastTime;

    IAddressListActivity mView;
    private IAddressListModel mModel;

    public AddressListActivityPresenter(IAddressListActivity view) {
        mView = view;
        mModel = AddressModel.getInstance();
    }

    public void deleteAddress(String id) {
        mModel.deleteAddress(id, new ParsedCallback<List<Receiver>>() {
            @Override
            public void onFailure(int code, String desc) {
                mView.onDeleteFail(code, desc);
            }

            @Override
            public void onSuccess(List<Receiver> list) {
                List<Receiver> receivers = list;
                if (receivers == null) receivers = new ArrayList<>();
                mView.onDeleteAddressSuccess(receivers);
            }
        });
    }

    public void getAddressList(String id) {
        mModel.getAddressList(new ParsedCallback<List<Receiver>>() {
            @Override
            public void onFailure(int code, String desc) {
                mView.getDataFail(code, desc);
            }

            @Override
            public void onSuccess(List<Receiver> list) {
                List<Receiver> receivers = list;
                if (receivers == null) receivers = new ArrayList<>();
                mView.getDataSuccess(receivers);
            }
        });
    }

    public void setDefault(String id) {
        // The start time is captured before the request so onSuccess can measure how long the
        // reply took.
        long currentTimeMillis = System.currentTimeMillis();//毫秒
        mModel.setDefault(id, new ParsedCallback<List<Receiver>>() {
            @Override
            public void onFailure(int code, String desc) {
                mView.setAsDefaultFail(code, desc);
            }

            @Override
            public void onSuccess(final List<Receiver> list) {
                // A reply within one second is delayed a further second; for example, a reply
                // after 300 ms reaches the view about 1300 ms after the call, while a reply after
                // 1500 ms is delivered at once.
                if (System.currentTimeMillis() - currentTimeMillis < 1 * 1000) {
                    // A Handler built with no argument binds to the Looper of the thread running
                    // onSuccess, so the delayed call runs on that same thread.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mView.setAsDefaultSuccess(list);//要执行的操作
                        }
                    };
                    handler.postDelayed(runnable, 1 * 1000);
                } else {
                    mView.setAsDefaultSuccess(list);
                }


            }
        });
    }


}
