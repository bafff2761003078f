// Stand-in for the row-click listener of the RecyclerView adapter helper library (com.chad.library).
// The position leaves the header out.
package com.chad.library.adapter.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
