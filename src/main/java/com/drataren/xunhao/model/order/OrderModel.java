/*
 * Builds and sends order and payment requests, each a single HttpUtil.post to a fixed URL with
 * NetParams form fields, and the reply reaches the supplied ParsedCallback. Most methods take the
 * session id as sid, but getOrderList reads it from UserHelp.getSid() instead. downOrder is the
 * only method with local work: getCommodata first turns the cart items into a JSON array string. A
 * JSON failure there ends the call through callback.onFailure without any request being sent.
 */
package com.drataren.xunhao.model.order;

import com.a.a.DebugLog;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.order.Order;
import com.drataren.xunhao.model.entity.order.OrderDetail;
import com.drataren.xunhao.model.entity.order.PayParameter;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderModel {

    //参数整合
    private String getCommodata(List<ShoppingCart> shoppingCart) throws JSONException {
        // This starts empty, so a null or empty cart yields "" and downOrder still posts with an
        // empty commodityData.
        String commodata = "";
        if (shoppingCart != null && shoppingCart.size() >= 1) {
            JSONArray arrayCommodity = new JSONArray();
            // Each cart item becomes one object holding only id, price and nums; a two-item cart
            // therefore gives an array of two such objects.
            for (ShoppingCart cart : shoppingCart) {
                JSONObject commodity = new JSONObject();
                // put can throw JSONException, which propagates to downOrder instead of being
                // caught here.
                commodity.put("id", cart.getId());
                commodity.put("price", cart.getPrice());
                commodity.put("nums", cart.getNum());
                arrayCommodity.put(commodity);
            }
            commodata = arrayCommodity.toString();
            DebugLog.debug(commodata);
        }
        return commodata;
    }

    /**
     * 下单接口
     */
    public void downOrder(String sid, int receivingMode, String receiver, String aid, String phone, String allAddress, List<ShoppingCart> commodityData, String countPrice, int payMode, int invoiceType, String invoiceContent, ParsedCallback<String> callback) {
        String commodata;//  commodity整合数据
        // On a JSON failure the callback gets DATA_ERROR with an empty second argument. The method
        // then returns before posting, so no order request goes out.
        try {
            commodata = getCommodata(commodityData);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
            return;
        }
        // Numbers become text by concatenation, so payMode 1 is sent as "1".
        HttpUtil.post("https://api.shop.example/1/balance/down.html", callback, new NetParams("sid", sid),
                new NetParams("receivingMode", receivingMode + ""), new NetParams("receiver", receiver), new NetParams("aid", aid),
                new NetParams("phone", phone), new NetParams("allAddress", allAddress),
                new NetParams("commodityData", commodata), new NetParams("countPrice", countPrice),
                new NetParams("payMode", payMode + ""), new NetParams("invoiceType", invoiceType + ""),
                new NetParams("invoiceContent", invoiceContent));
    }

    /**
     * 主动确认支付状态
     */
    public void checkPayState(String sid, String ordersID, int payPlatform, ParsedCallback<Integer> callback) {
        // The argument is named ordersID but is sent under the key orderID; payPlatform goes out
        // as decimal text.
        HttpUtil.post("https://api.shop.example/1/pay/checkPayState.html", callback, new NetParams("sid", sid),
                new NetParams("orderID", ordersID), new NetParams("payPlatform", payPlatform + ""));
    }


    /**
     * 删除订单
     */
    public void deleteOrder(String sid, String orderID, ParsedCallback callback) {
        // callback is a raw ParsedCallback, so no reply type is fixed for this call.
        HttpUtil.post("https://api.shop.example/1/order/del.html", callback, new NetParams("sid", sid),
                new NetParams("orderID", orderID));
    }

    /**
     * 获取支付宝支付参数
     */
    public void getPayParameter(String sid, String orderID, int payPlatform, ParsedCallback<PayParameter> callback) {
        // Sends the same three fields as checkPayState (orderID, sid and payPlatform) but to the
        // signing endpoint, and the reply is parsed as a PayParameter.
        HttpUtil.post("https://api.shop.example/1/pay/getSign.html", callback, new NetParams("orderID", orderID),
                new NetParams("sid", sid),
                new NetParams("payPlatform", payPlatform + ""));
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(String sid, String orderID, ParsedCallback<OrderDetail> callback) {
        HttpUtil.post("https://api.shop.example/1/order/detail.html", callback, new NetParams("sid", sid),
                new NetParams("orderID", orderID));
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(int state, int pageIndex, ParsedCallback<PagingList<Order>> callback) {
        // The session comes from UserHelp.getSid() at call time, so the caller cannot supply a
        // different sid. state and pageIndex go out as decimal text, so page 3 becomes "3".
        HttpUtil.post("https://api.shop.example/1/order.html", callback,
                new NetParams("sid", UserHelp.getSid()),
                new NetParams("state", state + ""),
                new NetParams("page", pageIndex + ""));
    }

    /**
     * 查看订单状态
     */
    public void getOrderState(String sid, String ordersID, ParsedCallback<Integer> callback) {
        // The reply is parsed as an Integer, like checkPayState's, but this call takes no
        // payPlatform.
        HttpUtil.post("https://api.shop.example/1/order/getState.html", callback, new NetParams("sid", sid),
                new NetParams("orderID", ordersID));
    }


    /**
     * 更新订单状态
     */
    public void updateOrderState(String sid, String ordersID, int state, ParsedCallback callback) {
        // state is sent as text, so state 4 becomes "4"; as with deleteOrder, the callback is raw.
        HttpUtil.post("https://api.shop.example/1/order/setState.html", callback, new NetParams("sid", sid),
                new NetParams("orderID", ordersID),
                new NetParams("state", state + ""));
    }
}
