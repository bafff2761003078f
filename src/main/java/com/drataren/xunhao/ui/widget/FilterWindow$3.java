package com.drataren.xunhao.ui.widget;

import android.text.TextUtils;
import android.view.View;

class FilterWindow$3 implements View.OnClickListener {
  final FilterWindow this$0;
  
  FilterWindow$3(FilterWindow window) {
    this$0 = window;
  }
  
  @Override
  public void onClick(View view) {
    // Restores the filters the window was opened with and highlights their type and brand, or none
    // (-1). Nothing is fetched and the window stays open.
    this$0.mEtPriceStart.setText("");
    this$0.mEtPriceEnd.setText("");
    this$0.sign = this$0.originalSign;
    this$0.keyword = this$0.originalKeyword;
    this$0.brandID = this$0.originalBrandID;
    this$0.typeID = this$0.originalTypeID;
    this$0.mTypeAdapter.setSelectedTypeId(TextUtils.isEmpty(this$0.typeID) ? -1 : Integer.parseInt(this$0.typeID));
    this$0.mBrandAdapter.setSelectedBrandId(TextUtils.isEmpty(this$0.brandID) ? -1 : Integer.parseInt(this$0.brandID));
  }
}
