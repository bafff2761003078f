package com.drataren.xunhao.util;

import com.squareup.otto.Bus;

/**
 * The app's one event bus (Otto, main thread).
 */
public class BusProvider {
    private static Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }
}
