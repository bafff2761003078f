/*
 * Adds, modifies and deletes a receiver address through the shared AddressModel instance, for the
 * address edit view. Each success passes the receiver list returned by the model to its own view
 * callback. Failures of all three requests go to the same onFail with the model's code and
 * description, so the callback alone does not tell the view which request failed.
 */
package com.drataren.xunhao.presenter.shoppingcart;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.model.shoppingcart.AddressModel;
import com.drataren.xunhao.model.shoppingcart.interf.IAddressListModel;
import com.drataren.xunhao.ui.shoppingcart.interf.INewAddressActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class NewAddressPresenter {


    INewAddressActivity mView;
    private IAddressListModel mModel;

    public NewAddressPresenter(INewAddressActivity view) {
        mView = view;
        mModel = AddressModel.getInstance();
    }

    /**
     * The receiver object is passed to the model as given, with no checks in this method.
     */
    public void addAddress(Receiver addressBo) {
        // operaAddress takes ADD_ADDRESS here and MODIFY_ADDRESS in modifyAddress. Both report the
        // resulting receiver list.
        mModel.operaAddress(IAddressListModel.ADD_ADDRESS, addressBo, new ParsedCallback<List<Receiver>>() {
            @Override
            public void onSuccess(List<Receiver> receivers) {
                super.onSuccess(receivers);
                mView.onAddAddressSuccess(receivers);
            }

            @Override
            public void onFailure(int code, String desc) {
                mView.onFail(code, desc);
            }
        });
    }

    /**
     * Success is reported through onDeleteAddressSuccess with the list exactly as the model
     * returns it; here a null list is not replaced with an empty one.
     */
    public void deleteAddress(String id) {
        mModel.deleteAddress(id, new ParsedCallback<List<Receiver>>() {
            @Override
            public void onSuccess(List<Receiver> receivers) {
                super.onSuccess(receivers);
                mView.onDeleteAddressSuccess(receivers);
            }

            @Override
            public void onFailure(int code, String desc) {
                mView.onFail(code, desc);
            }
        });
    }


    /**
     * Same model call as addAddress but with MODIFY_ADDRESS, so the model picks the operation from
     * that flag.
     */
    public void modifyAddress(Receiver addressBo) {
        mModel.operaAddress(IAddressListModel.MODIFY_ADDRESS, addressBo, new ParsedCallback<List<Receiver>>() {
            @Override
            public void onSuccess(List<Receiver> receivers) {
                super.onSuccess(receivers);
                mView.onModifyAddressSuccess(receivers);
            }

            @Override
            public void onFailure(int code, String desc) {
                mView.onFail(code, desc);
            }
        });
    }


}
