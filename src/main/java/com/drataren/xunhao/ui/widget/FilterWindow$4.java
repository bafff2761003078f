package com.drataren.xunhao.ui.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.model.entity.search.Type;

class FilterWindow$4 implements OnRecyclerViewItemClickListener {
  final FilterWindow this$0;
  
  FilterWindow$4(FilterWindow window) {
    this$0 = window;
  }
  
  @Override
  public void onItemClick(View view, int position) {
    // The tapped type's id is highlighted and stored as typeID, which the sure button puts into
    // its event.
    this$0.mTypeAdapter.setSelectedTypeId(((Type) this$0.mTypeAdapter.getItem(position)).getId());
    FilterWindow filterWindow = this$0;
    filterWindow.typeID = String.valueOf(((Type) this$0.mTypeAdapter.getItem(position)).getId());
  }
}
