package com.drataren.xunhao.ui.widget;

import android.text.TextUtils;
import android.view.View;

import com.drataren.xunhao.event.ReFilterCommodityEvent;
import com.drataren.xunhao.util.BusProvider;

class FilterWindow$2 implements View.OnClickListener {
  final FilterWindow this$0;
  
  FilterWindow$2(FilterWindow window) {
    this$0 = window;
  }
  
  @Override
  public void onClick(View view) {
    try {
      double price;
      FilterWindow window = this$0;
      // An empty price field counts as 0.0.
      if (TextUtils.isEmpty(this$0.mEtPriceStart.getText().toString().trim())) {
        price = 0.0D;
      } else {
        price = Double.parseDouble(this$0.mEtPriceStart.getText().toString().trim());
      } 
      window.priceStart = price;
      window = this$0;
      if (TextUtils.isEmpty(this$0.mEtPriceEnd.getText().toString().trim())) {
        price = 0.0D;
      } else {
        price = Double.parseDouble(this$0.mEtPriceEnd.getText().toString().trim());
      } 
      window.priceEnd = price;
      return;
    } catch (Exception exception) {
      return;
    } finally {
      // Runs on every path. The window always closes, and a ReFilterCommodityEvent is built from
      // whatever prices and IDs the fields hold.
      this$0.dismiss();
      BusProvider.getBus().post(new ReFilterCommodityEvent(this$0.priceStart, this$0.priceEnd, this$0.keyword, this$0.brandID, this$0.typeID));
    } 
  }
}
