/*
 * Cart row kept in the local SHOPPING_CART table through ShoppingCartDao, and Serializable so it
 * can be put in an Intent or Bundle. A row is built either from a Commodity plus a quantity when
 * an item is added, or by the DAO's reader from all eight stored columns. delSelect has no column.
 */
package com.drataren.xunhao;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.StringUtil;

import java.io.Serializable;

/**
 * A local cart row (greenDAO entity, table SHOPPING_CART). The id is the commodity id; select is
 * stored, delSelect is screen state only.
 */
public class ShoppingCart implements Serializable {

    private long id;
    private String title;
    private String img;
    private double price;
    private int num;
    private int state;
    private int isStock;
    private boolean select;
    /**
     * transient also keeps it out of Java serialization, so a row passed in an Intent arrives with
     * it false.
     */
    private transient boolean delSelect;

    public ShoppingCart() {
    }

    /**
     * Long.parseLong throws NumberFormatException if the commodity id is null or not a whole
     * number. The new row starts with state 1 and select false.
     */
    public ShoppingCart(Commodity commodity, int num) {
        this.id = Long.parseLong(commodity.getId());
        this.title = commodity.getTitle();
        this.img = commodity.getImg();
        this.price = commodity.getPrice();
        this.isStock = commodity.getIsStock();
        this.state = 1;
        this.num = num;
    }

    /**
     * The argument order matches the DAO's column order 0 to 7, which readEntity relies on.
     */
    public ShoppingCart(long id, String title, String img, double price, int num, int state, int isStock,
                        boolean select) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.price = price;
        this.num = num;
        this.state = state;
        this.isStock = isStock;
        this.select = select;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceStr() {
        // Yuan sign followed by the price text from StringUtil.double2Price.
        return '￥' + StringUtil.double2Price(price);
    }

    public double getTotalAmt() {
        // Line total, e.g. price 12.5 with num 3 gives 37.5.
        return price * num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsStock() {
        return isStock;
    }

    public void setIsStock(int isStock) {
        this.isStock = isStock;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDelSelect() {
        return delSelect;
    }

    public void setDelSelect(boolean delSelect) {
        this.delSelect = delSelect;
    }
}
