// Stand-in for TagAdapter of the tag flow layout library (com.zhy.view.flowlayout): makes one view
// per item of its list for a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    FlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the layout's tag views from the list as it is now. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.removeAllViews();
            for (int k = 0; k < datas.size(); k++) {
                layout.addView(getView(layout, k, datas.get(k)));
            }
        }
    }
}
