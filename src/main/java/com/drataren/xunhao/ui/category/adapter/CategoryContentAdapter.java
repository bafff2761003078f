/*
 * Binds each Category to the item_category_content layout, showing its name as text and loading
 * its image URL into the thumbnail view.
 */
package com.drataren.xunhao.ui.category.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.category.Category;
import com.drataren.xunhao.util.GlideUtil;

public class CategoryContentAdapter extends BaseQuickAdapter<Category> {
  public CategoryContentAdapter(Context context) {
    // Passes null as the initial data, so no rows appear until the base adapter is given a list.
    super(R.layout.item_category_content, null);
  }

  @Override protected void convert(BaseViewHolder helper, Category item) {
    helper.setText(R.id.tv_category_content_name, item.getName());
    ImageView imageView = helper.getView(R.id.iv_category_content_thumb);
    // The image load uses the application context rather than the adapter's context, along with
    // the pic_loading drawable and the target view.
    GlideUtil.getInstance().load(MyApplication.getAppContext(), item.getImg(), R.mipmap.pic_loading, imageView);
  }
}
