// Stand-in for TagFlowLayout of the tag flow layout library (com.zhy.view.flowlayout): a FlowLayout
// whose tags come from a TagAdapter. Taps go to the listeners the adapter sets on its tag views.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        adapter.layout = this;
        adapter.notifyDataChanged();
    }
}
