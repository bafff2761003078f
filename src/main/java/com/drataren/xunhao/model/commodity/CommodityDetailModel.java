/*
 * Backs the commodity detail screen: it fetches a commodity's details, adds it to or removes it
 * from the collection, checks stock for a delivery area, and puts it in the shopping cart. The
 * cart addition goes to the shared ShoppingCartModel instance with no network call, while every
 * other method posts to the server and reports through the supplied ParsedCallback. Detail and
 * collection requests attach the sid from UserHelp.getSid(); the stock check sends none.
 */
package com.drataren.xunhao.model.commodity;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.commodity.interf.ICommodityDetailModel;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.commodity.CommodityDetail;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

public class CommodityDetailModel implements ICommodityDetailModel
{
    @Override
    public void add2ShoppingCart(Commodity commodity, int count)
    {
        // No request is made here; the count is handed to the cart instance from getInstance(), so
        // every caller works on the same cart state.
        ShoppingCartModel.getInstance().addToCart(commodity, count);
    }

    /**
     * 获取商品详情
     * @param commodityId   商品ID
     */
    @Override
    public void fetchCommodityDetail(String commodityId, ParsedCallback<CommodityDetail>
        callback)
    {
        // The commodity goes under the name id here, while the two collection calls send it as
        // cid.
        HttpUtil.post("https://api.shop.example/1/commodity.html", callback, new NetParams("id", commodityId),
            new NetParams("sid", UserHelp.getSid()));
    }

    /**
     * 收藏商品
     * @param commodityId   商品ID
     */
    @Override
    public void setCollectCommodity(String commodityId, ParsedCallback callback)
    {
        HttpUtil.post("https://api.shop.example/1/collection/set.html", callback, new NetParams("cid", commodityId),
                new NetParams("sid", UserHelp.getSid()));
    }

    /***
     * 删除收藏商品
     * @param commodityId   商品ID
     */
    @Override
    public void deleteCollectCommodity(String commodityId, ParsedCallback callback)
    {
        HttpUtil.post("https://api.shop.example/1/collection/del.html", callback, new NetParams("cid", commodityId),
                new NetParams("sid", UserHelp.getSid()));
    }

    @Override
    public void validIsInStockByAddress(String commodityId, String provinceId, String cityId, String areaId, ParsedCallback<String> callback)
    {
        // The delivery area is sent as three separate ids, each under its own parameter name,
        // together with the commodity id.
        HttpUtil.post("http://api.shop.example/1/commodity/verStockByArea.html", callback, new NetParams("id", commodityId),
                new NetParams("provinceID", provinceId), new NetParams("cityID", cityId),
                new NetParams("areaID", areaId));
    }
}
