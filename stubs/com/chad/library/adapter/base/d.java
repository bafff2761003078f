// Stand-in for the child-click listener of the RecyclerView adapter helper library (com.chad.library;
// obfuscated name): set on a view of a row, it reports clicks to the adapter's OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.view.View;

public class d implements View.OnClickListener {
    private final BaseQuickAdapter adapter;
    BaseViewHolder holder;

    public d(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mItemChildClickListener != null) {
            adapter.mItemChildClickListener.onItemChildClick(adapter, v, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
        }
    }
}
