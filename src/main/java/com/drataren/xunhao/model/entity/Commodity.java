/*
 * Holds one commodity from the server: price, sales, a stock flag and a quantity. When an item is
 * added to the cart, ShoppingCart's constructor copies the id, title, image, price and stock flag
 * from it. Serializable allows it to travel in an Intent or Bundle.
 */
package com.drataren.xunhao.model.entity;

import com.drataren.xunhao.util.StringUtil;

import java.io.Serializable;

/**
 * A commodity as listed by the server; id holds a number as text.
 */
public class Commodity implements Serializable {

    /**
     * Must parse as a long, because ShoppingCart's constructor converts it with Long.parseLong.
     */
    private String id;
    private String title;
    private String name;
    private String img;
    private double price;
    private int sales;
    private int isStock;
    private int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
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
        // Same yuan formatting as ShoppingCart.getPriceStr.
        return '￥' + StringUtil.double2Price(price);
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getIsStock() {
        return isStock;
    }

    public void setIsStock(int isStock) {
        this.isStock = isStock;
    }

    public int getNum() {
        return num;
    }
}
