// Stand-in for the child-view click listener of the RecyclerView adapter helper library
// (com.chad.library). The position leaves the header out.
package com.chad.library.adapter.base;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
