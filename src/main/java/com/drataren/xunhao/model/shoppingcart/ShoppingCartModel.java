/*
 * Keeps the shopping cart in a local database table through a DAO from the application's session,
 * and posts the total item count on the event bus after each change. Local add, update and delete
 * calls write the table, answer the callback synchronously and then post the count again.
 * refreshCart sends the local ids to the server and copies local selection and quantity onto the
 * returned rows. It also removes local rows the server no longer lists, then saves the server
 * rows. Checkout totals come from a separate balance post.
 */
package com.drataren.xunhao.model.shoppingcart;

import com.a.a.DebugLog;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.ShoppingCartDao;
import com.drataren.xunhao.event.UpdateCartsNumEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.shoppingcart.Balance;
import com.drataren.xunhao.model.shoppingcart.interf.IBalanceModel;
import com.drataren.xunhao.model.shoppingcart.interf.IShoppingCartModel;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ShoppingCartUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartModel implements IBalanceModel, IShoppingCartModel {

    /**
     * The DAO is taken from the application session when the single instance is built, so that
     * session must exist before the first getInstance call.
     */
    ShoppingCartDao mShoppingCartDao = MyApplication.getDaoSession().getShoppingCartDao();

    private ShoppingCartModel() {
    }

    private static ShoppingCartModel mInstance;

    /**
     * Lazy singleton with no locking; with the constructor private, this is the only way to get an
     * instance.
     */
    public static ShoppingCartModel getInstance() {
        if (mInstance == null) {
            mInstance = new ShoppingCartModel();
        }
        return mInstance;
    }

    /**
     * 进行对比，
     * 如果对比到有差异，
     * 差异项有两种，第一：选中与否的差异；第二，购买数量的差异
     */
    final void comparedCarts(List<ShoppingCart> localCarts, List<ShoppingCart> serverCarts) {
        // Each server row takes the local select flag and quantity, so the user's edits win over
        // the server copy. Local rows with no server match are gathered for deletion; e.g. local
        // ids {1,2} and server ids {1} give row 1 the local values and delete row 2.
        List<ShoppingCart> listRemoveLocalCarts = new ArrayList<>();

        boolean isRemoved;
        for (ShoppingCart localCart : localCarts) {
            isRemoved = true;
            for (ShoppingCart serverCart : serverCarts) {
                if (localCart.getId() == serverCart.getId()) {
                    serverCart.setSelect(localCart.getSelect());
                    serverCart.setNum(localCart.getNum());
                    isRemoved = false;
                    break;
                }
            }
            if (isRemoved) {
                listRemoveLocalCarts.add(localCart);
            }
        }
        // Either branch ends with a count broadcast: deleteCarts posts it itself, and otherwise it
        // is posted here.
        if (listRemoveLocalCarts.size() > 0) {
            deleteCarts(listRemoveLocalCarts, new ParsedCallback<String>() {
                @Override
                public void onFailure(int errorCode, String msg) {
                    DebugLog.warn("comparedCarts，删除数据错误！");
                }

                @Override
                public void onSuccess(String data) {

                }
            });
        } else {
            onShoppingCartNumChange();
        }
    }

    @Override
    public void addToCart(ShoppingCart shoppingCart, ParsedCallback<String> callback) {
        // Looks up the incoming cart's id. When a row exists, its stored count plus one, capped at
        // 99, is set on the incoming object, which then replaces the row; e.g. stored 5 gives 6,
        // while stored 99 leaves the incoming object's own num in place.
        ShoppingCart shopCart = mShoppingCartDao.load(shoppingCart.getId());
        if (shopCart != null) {
            int num = shopCart.getNum();
            if (num < 99) {
                num++;
                shoppingCart.setNum(num);
            }
            mShoppingCartDao.update(shoppingCart);
        } else {
            mShoppingCartDao.insert(shoppingCart);
        }
        if (callback != null) {
            callback.onSuccess("");
        }
        onShoppingCartNumChange();
    }

    @Override
    public void addToCart(Commodity commodity, int num) {
        // The commodity id must parse as a long or parseLong throws. An existing row grows by num,
        // clamped at 99; e.g. 95 + 10 gives 99 and 40 + 3 gives 43. A new row is built from the
        // commodity with the requested num, without the cap.
        ShoppingCart shoppingCart = mShoppingCartDao.load(Long.parseLong(commodity.getId()));
        if (shoppingCart != null) {
            int addNum = shoppingCart.getNum();
            if (shoppingCart.getNum() < 99) {
                addNum = Math.min(addNum + num, 99);
                shoppingCart.setNum(addNum);
            }
            mShoppingCartDao.update(shoppingCart);
        } else {
            mShoppingCartDao.insert(new ShoppingCart(commodity, num));
        }
        onShoppingCartNumChange();
    }

    public void onShoppingCartNumChange() {
        // 通知 购物车 中的数据发生变化
        getAllCart(new ParsedCallback<List<ShoppingCart>>() {

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(List<ShoppingCart> shoppingCarts) {
                // Reloads all rows synchronously through getAllCart and posts a label: the total
                // as text below 100, otherwise "99+"; e.g. 120 gives "99+". When loadAll returns
                // null, an empty label is posted.
                String showNum = "";
                int num = 0;
                if (shoppingCarts != null) {
                    num = ShoppingCartUtil.getTotalNum(shoppingCarts);
                    showNum = num < 100 ? String.valueOf(num) : "99+";
                }
                // 推送购物车信息
                BusProvider.getBus().post(new UpdateCartsNumEvent(showNum));
            }
        });
    }

    @Override
    public void deleteCart(ShoppingCart shoppingCart, ParsedCallback<String> callback) {
        mShoppingCartDao.delete(shoppingCart);
        if (callback != null) {
            callback.onSuccess("");
        }
        onShoppingCartNumChange();
    }

    @Override
    public void updateCart(ShoppingCart shoppingCart, ParsedCallback<String> callback) {
        mShoppingCartDao.update(shoppingCart);
        if (callback != null) {
            callback.onSuccess("");
        }
        onShoppingCartNumChange();
    }

    @Override
    public List<ShoppingCart> getAllCart(ParsedCallback<List<ShoppingCart>> callback) {
        // Calls back synchronously before returning the same list, so callers can use either one.
        List<ShoppingCart> shoppingCarts = mShoppingCartDao.loadAll();
        if (callback != null) {
            callback.onSuccess(shoppingCarts);
        }
        return shoppingCarts;
    }

    public List<ShoppingCart> getSelectCart(ParsedCallback<List<ShoppingCart>> callback) {
        // Queries only rows whose select flag is true; the callback argument is not invoked.
        return mShoppingCartDao.queryBuilder()
                .where(ShoppingCartDao.Properties.Select.eq(true)).list();
    }

    @Override
    public void updateCarts(List<ShoppingCart> carts, ParsedCallback<String> callback) {
        // updateInTx and deleteInTx apply the whole list in one transaction, followed by a single
        // count broadcast.
        mShoppingCartDao.updateInTx(carts);
        if (callback != null) {
            callback.onSuccess("");
        }
        onShoppingCartNumChange();
    }

    @Override
    public void deleteCarts(List<ShoppingCart> carts, ParsedCallback<String> callback) {
        mShoppingCartDao.deleteInTx(carts);
        if (callback != null) {
            callback.onSuccess("");
        }
        onShoppingCartNumChange();
    }

    public ShoppingCart getShoppingCart(long id) {
        return mShoppingCartDao.load(id);
    }

    @Override
    public void getBalance(String commodityData, int receivingMode,
                           int payMode, String addressId,
                           ParsedCallback<Balance> callback) {
        // Requires a session id from UserHelp; the int modes go out as decimal text, and the reply
        // is parsed into a Balance.
        HttpUtil.post("https://api.shop.example/1/balance.html", callback,
                new NetParams("sid", UserHelp.getSid()),
                new NetParams("receivingMode", receivingMode + ""),
                new NetParams("payMode", payMode + ""),
                new NetParams("aid", addressId + ""),
                new NetParams("commodityData", commodityData)
        );
    }

    @Override
    public void refreshCart(ParsedCallback<List<ShoppingCart>> callback) {
        // callback must be non-null here because it is called directly. With no local rows, the
        // method succeeds at once with the local list and makes no request. Otherwise the ids are
        // joined with commas and the last comma is removed; e.g. ids 3 and 7 give "3,7".
        final List<ShoppingCart> localCarts = mShoppingCartDao.loadAll();
        if (localCarts != null && localCarts.size() > 0) {
            StringBuffer sbId = new StringBuffer();
            for (ShoppingCart item : localCarts) {
                sbId.append(item.getId()).append(",");
            }
            sbId.deleteCharAt(sbId.length() - 1);

            HttpUtil.post("http://api.shop.example/1/cart/refresh.html", new ParsedCallback<ArrayList<ShoppingCart>>() {
                @Override
                public void onFailure(int errorCode, String msg) {
                    callback.onFailure(errorCode, msg);
                }

                @Override
                public void onSuccess(ArrayList<ShoppingCart> serverCarts) {
                    super.onSuccess(serverCarts);
                    // A null or empty server list is reported as DATA_ERROR and the local cart is
                    // left as it is. comparedCarts has to copy the local select flag and num onto
                    // serverCarts before updateInTx saves them, or the user's edits would be
                    // overwritten.
                    if (serverCarts != null && serverCarts.size() >= 1) {
                        comparedCarts(localCarts, serverCarts);
                        mShoppingCartDao.updateInTx(serverCarts);
                        callback.onSuccess(serverCarts);
                    } else {
                        callback.onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
                    }
                }
            }, new NetParams("id", sbId.toString()));
        } else {
            callback.onSuccess(localCarts);
        }

    }
}
