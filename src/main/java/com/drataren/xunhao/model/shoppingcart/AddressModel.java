/*
 * Wraps the receiver-address and area endpoints behind three model interfaces, with one shared
 * instance serving all of them. Each method makes one post and returns, and the parsed reply goes
 * to the caller's callback. Calls on the user's addresses attach the session id from UserHelp and
 * use https. The area lookup sends only an id over http.
 */
package com.drataren.xunhao.model.shoppingcart;

import com.google.gson.Gson;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.shoppingcart.Area;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.model.shoppingcart.interf.IAddressListModel;
import com.drataren.xunhao.model.shoppingcart.interf.IDeleteAddressModel;
import com.drataren.xunhao.model.shoppingcart.interf.ISelectAreaPPWModel;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class AddressModel implements IAddressListModel,
        IDeleteAddressModel, ISelectAreaPPWModel {

    private Gson mGson = new Gson();

    private static AddressModel mInstance;

    /**
     * Creates the instance on first use; the null check has no locking, so a single instance holds
     * only while callers share one thread.
     */
    public static AddressModel getInstance() {
        if (mInstance == null) {
            mInstance = new AddressModel();
        }
        return mInstance;
    }

    @Override
    public void getAddressList(ParsedCallback<List<Receiver>> callback) {
        HttpUtil.post("https://api.shop.example/1/address.html",
                callback, new NetParams("sid", UserHelp.getSid()));
    }

    @Override
    public void getAreaList(int areaId, ParsedCallback<List<Area>> callback) {
        // areaId is sent as the pid parameter in decimal text, e.g. 0 becomes "0".
        HttpUtil.post("http://api.shop.example/1/area.html",
                callback, new NetParams("pid", areaId + ""));
    }

    @Override
    public void deleteAddress(String id, ParsedCallback<List<Receiver>> callback) {
        // Delete and setDefault differ only in endpoint: both send the session id and the address
        // id, and both expect a list of receivers back.
        HttpUtil.post("https://api.shop.example/1/address/del.html",
                callback, new NetParams("sid", UserHelp.getSid()), new NetParams("id", id));
    }

    @Override
    public void setDefault(String id, ParsedCallback<List<Receiver>> callback) {
        HttpUtil.post("https://api.shop.example/1/address/setDefault.html",
                callback, new NetParams("sid", UserHelp.getSid()), new NetParams("id", id));
    }

    @Override
    public void operaAddress(int sign, Receiver receiver, ParsedCallback<List<Receiver>> callback) {
        // receiver must be non-null because its getters are called directly. sign is passed
        // through unchanged, the numeric region ids are joined into decimal text, and a null
        // receiver id is sent as an empty string.
        HttpUtil.post("https://api.shop.example/1/address/action.html",
                callback,
                new NetParams("sid", UserHelp.getSid()),
                new NetParams("sign", sign + ""),
                new NetParams("receiver", receiver.getReceiver()),
                new NetParams("phone", receiver.getPhone()),
                new NetParams("provinceID", receiver.getProvinceID() + ""),
                new NetParams("cityID", receiver.getCityID() + ""),
                new NetParams("areaID", receiver.getAreaID() + ""),
                new NetParams("detailAddress", receiver.getDetailAddress()),
                new NetParams("id", receiver.getId() == null ? "" : receiver.getId()));
    }
}
