package com.drataren.xunhao.ui.widget;

/**
 * Grid lines between the goods of a home tab; the banner header and the load-more footer span the
 * whole row and get none.
 */
public class HomeItemDecoration extends RecyclerViewItemDecoration {

    public HomeItemDecoration(int mode, int color, int size, int dashWidth, int dashGap) {
        super(mode, color, size, dashWidth, dashGap);
    }
}
