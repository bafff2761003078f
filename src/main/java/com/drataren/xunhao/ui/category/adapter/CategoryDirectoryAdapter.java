/*
 * Renders a list of Category names in which one row, tracked by its index, is highlighted with the
 * theme gray background and the selected text color, while every other row gets white and the
 * normal color. Callers move the highlight with updateDirectory, which rebinds all rows. Replacing
 * the data through setNewData resets the highlight to the first row.
 */
package com.drataren.xunhao.ui.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.category.Category;

import java.util.List;

public class CategoryDirectoryAdapter extends BaseQuickAdapter<Category> {
  /**
   * Adapter position of the highlighted row; 0 selects the first row by default.
   */
  private int mCurrentPosition = 0;

  public CategoryDirectoryAdapter(Context context) {
    super(R.layout.item_category_directory, null);
  }

  @Override protected void convert(BaseViewHolder helper, Category item) {
    helper.setText(R.id.tv_directory_name, item.getName());
    // Selection is re-checked against the holder's current adapter position on every bind.
    if (mCurrentPosition == helper.getAdapterPosition()) {
      helper.setBackgroundColor(R.id.tv_directory_name, ContextCompat.getColor(mContext, R.color.themeColorGray));
      helper.setTextColor(R.id.tv_directory_name, ContextCompat.getColor(mContext, R.color.category_directory_text_color_selected));
    } else {
      helper.setBackgroundColor(R.id.tv_directory_name, Color.WHITE);
      helper.setTextColor(R.id.tv_directory_name, ContextCompat.getColor(mContext, R.color.category_directory_text_color_normal));
    }
  }

  @Override public void setNewData(List<Category> data) {
    // Reset before the base call so that rows bound for the new list already see index 0 as
    // selected.
    mCurrentPosition = 0;
    super.setNewData(data);
  }

  public void updateDirectory(int position) {
    mCurrentPosition = position;
    // Rebinds every row because both the old and the new highlighted rows must change colors.
    notifyDataSetChanged();
  }
}
