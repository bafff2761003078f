package com.drataren.xunhao.ui.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.model.entity.home.Brand;

class FilterWindow$5 implements OnRecyclerViewItemClickListener {
  final FilterWindow this$0;
  
  FilterWindow$5(FilterWindow window) {
    this$0 = window;
  }
  
  @Override
  public void onItemClick(View view, int position) {
    // The tapped brand's id is highlighted and stored as brandID, which the sure button puts into
    // its event.
    this$0.mBrandAdapter.setSelectedBrandId(((Brand) this$0.mBrandAdapter.getItem(position)).getId());
    FilterWindow filterWindow = this$0;
    filterWindow.brandID = String.valueOf(((Brand) this$0.mBrandAdapter.getItem(position)).getId());
  }
}
