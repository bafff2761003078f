/*
 * Fetches category data by HTTP POST: the top-level categories as a CategoryWrapper, and the
 * sub-category list for one chosen id. Both calls hand the caller's callback to HttpUtil and
 * return at once.
 */
package com.drataren.xunhao.model.category;

import com.drataren.xunhao.model.category.interf.ICategoryModel;
import com.drataren.xunhao.model.entity.category.Category;
import com.drataren.xunhao.model.entity.category.CategoryWrapper;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class CategoryModel implements ICategoryModel
{
    @Override
    public void fetchCategory(ParsedCallback<CategoryWrapper> callback)
    {
        HttpUtil.post("http://api.shop.example/1/type.html", callback);
    }

    @Override
    public void fetchCategoryContent(String tid, ParsedCallback<List<Category>> callback)
    {
        // The tid argument goes to the server under the parameter name id.
        HttpUtil.post("http://api.shop.example/1/type/subList.html", callback, new NetParams("id", tid));
    }
}
