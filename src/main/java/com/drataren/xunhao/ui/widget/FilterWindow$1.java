package com.drataren.xunhao.ui.widget;

import com.drataren.xunhao.model.entity.search.Condition;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

class FilterWindow$1 extends ParsedCallback<Condition> {
  final FilterWindow this$0;
  
  FilterWindow$1(FilterWindow window) {
    super();
    this$0 = window;
  }
  
  @Override
  public void onFailure(int errorCode, String message) {
    ToastUtil.showShort(message);
    this$0.dismissProgressDialog();
    // Left false so the next showAtLocation fetches again.
    this$0.isFetchDataSuccess = false;
  }
  
  @Override
  public void onSuccess(Condition condition) {
    this$0.isFetchDataSuccess = true;
    this$0.dismissProgressDialog();
    // With sign "3" the type tip is hidden and the type list keeps its current data. Brands are
    // always replaced.
    if (!this$0.sign.equals("3"))
      this$0.mTypeAdapter.setNewData(condition.getTypes()); 
    this$0.mBrandAdapter.setNewData(condition.getBrands());
  }
}
