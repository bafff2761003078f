/*
 * Callbacks a category screen implements: showing and hiding a loading dialog, plus success and
 * failure results for fetching the category wrapper and one category's content list.
 */
package com.drataren.xunhao.ui.category.interf;

import com.drataren.xunhao.model.entity.category.Category;
import com.drataren.xunhao.model.entity.category.CategoryWrapper;

import java.util.List;

public interface ICategoryView {
  void showLoadingDialog();

  void dismissLoadingDialog();

  void fetchCategoryDataSuccess(CategoryWrapper wrapper);

  void fetchCategoryDataFailed(String reason);

  void fetchCategoryContentSuccess(List<Category> list);

  void fetchCategoryContentFailed(String reason);
}
