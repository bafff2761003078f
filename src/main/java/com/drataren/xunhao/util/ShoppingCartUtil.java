/*
 * Static helpers that add up item counts and amounts over a list of cart entries, and copy
 * selection and quantity from one list onto matching entries of another. Each sum returns zero for
 * a null or empty list. The selected-only sums skip entries whose select flag is false.
 */
package com.drataren.xunhao.util;

import com.drataren.xunhao.ShoppingCart;

import java.util.List;

public class ShoppingCartUtil {

    public static int getSelectTotalNum(List<ShoppingCart> shoppingCarts) {
        int num = 0;
        if (shoppingCarts != null && shoppingCarts.size() >= 1) {
            for (ShoppingCart shoppingCart : shoppingCarts) {
                if (shoppingCart.getSelect()) {
                    num += shoppingCart.getNum();
                }
            }
        }
        return num;
    }

    public static double getTotalAmount(List<ShoppingCart> shoppingCarts) {
        double total = 0D;
        if (shoppingCarts != null && shoppingCarts.size() >= 1) {
            for (ShoppingCart shoppingCart : shoppingCarts) {
                if (shoppingCart.getSelect()) {
                    // Example: selected entries with amounts 2.5 and 3.0 and one unselected entry
                    // of 4.0 give 5.5.
                    total += shoppingCart.getTotalAmt();
                }
            }
        }
        return total;
    }

    public static int getTotalNum(List<ShoppingCart> shoppingCarts) {
        int num = 0;
        if (shoppingCarts != null && shoppingCarts.size() >= 1) {
            for (ShoppingCart shoppingCart : shoppingCarts) {
                num += shoppingCart.getNum();
            }
        }
        return num;
    }

    public static void refreshCarts(List<ShoppingCart> src, List<ShoppingCart> dest) {
        for (ShoppingCart srcShoppingCart : src) {
            for (ShoppingCart destShoppingCart : dest) {
                // Each source entry updates only the first destination entry with the same id.
                // Source entries with no match are ignored, and destination entries absent from
                // src keep their values.
                if (srcShoppingCart.getId() == destShoppingCart.getId()) {
                    destShoppingCart.setSelect(srcShoppingCart.getSelect());
                    destShoppingCart.setNum(srcShoppingCart.getNum());
                    break;
                }
            }
        }
    }
}
