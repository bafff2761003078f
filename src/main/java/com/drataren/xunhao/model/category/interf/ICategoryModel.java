/*
 * Contract for loading categories: one call fetches the whole top-level set, and another fetches
 * the children of a given category id.
 */
package com.drataren.xunhao.model.category.interf;

import com.drataren.xunhao.model.entity.category.Category;
import com.drataren.xunhao.model.entity.category.CategoryWrapper;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public interface ICategoryModel
{
    void fetchCategory(ParsedCallback<CategoryWrapper> callback);

    void fetchCategoryContent(String id, ParsedCallback<List<Category>> callback);
}
