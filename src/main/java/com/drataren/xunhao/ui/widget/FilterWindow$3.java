package com.drataren.xunhao.ui.widget;

import android.view.View;

class FilterWindow$3 implements View.OnClickListener {
  final FilterWindow this$0;
  
  FilterWindow$3(FilterWindow window) {
    this$0 = window;
  }
  
  @Override
  public void onClick(View view) {
    // Restores the filters the window was opened with and clears both highlights to -1. Nothing is
    // fetched and the window stays open.
    this$0.mEtPriceStart.setText("");
    this$0.mEtPriceEnd.setText("");
    this$0.sign = this$0.originalSign;
    this$0.keyword = this$0.originalKeyword;
    this$0.brandID = this$0.originalBrandID;
    this$0.typeID = this$0.originalTypeID;
    this$0.mTypeAdapter.setSelectedTypeId(-1);
    this$0.mBrandAdapter.setSelectedBrandId(-1);
  }
}
