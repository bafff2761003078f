/*
 * Works on the local cart model directly. It clears whatever rows the shared singleton holds, adds
 * one commodity twice and then deletes it, checking the quantity, the total and the row count
 * along the way.
 */
package com.drataren.xunhao.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local cart in greenDAO. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void cartAddsUpToNinetyNineAndDeletes() {
        Commodity commodity = new Commodity();
        commodity.setId("12");
        commodity.setTitle("苹果");
        commodity.setPrice(2.5);
        ShoppingCartModel model = ShoppingCartModel.getInstance();
        // the model is a singleton and may keep rows from an earlier test
        model.deleteCarts(model.getAllCart(null), null);

        model.addToCart(commodity, 90);
        assertEquals(90, model.getShoppingCart(12).getNum());
        // The row total is price times quantity: 2.5 × 90 = 225.0.
        assertEquals(225.0, model.getAllCart(null).get(0).getTotalAmt(), 0.001);
        model.addToCart(commodity, 20);
        // 90 + 20 = 110 is capped at 99, and the same commodity stays a single row.
        assertEquals(99, model.getShoppingCart(12).getNum());
        assertEquals(1, model.getAllCart(null).size());

        model.deleteCart(model.getShoppingCart(12), null);
        assertNull(model.getShoppingCart(12));
        // After the delete, the cart reads back empty, so nothing is left over for later tests.
        assertTrue(model.getAllCart(null).isEmpty());
    }
}
