/*
 * Loads the category list and the contents of one category for the category view. Each request
 * shows a loading dialog first. Both its success and failure callbacks dismiss that dialog before
 * reporting, so the dialog does not stay up after a reply. Failure codes are turned into
 * user-facing text through ErrorMessageProvider; the server message is not used.
 */
package com.drataren.xunhao.presenter.category;

import com.drataren.xunhao.model.category.CategoryModel;
import com.drataren.xunhao.model.category.interf.ICategoryModel;
import com.drataren.xunhao.model.entity.category.Category;
import com.drataren.xunhao.model.entity.category.CategoryWrapper;
import com.drataren.xunhao.ui.category.interf.ICategoryView;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter {
    private ICategoryModel mModel;
    ICategoryView mView;

    public CategoryPresenter(ICategoryView iCategoryView) {
        this.mView = iCategoryView;
        mModel = new CategoryModel();
    }

    public void fetchCategory() {
        this.mView.showLoadingDialog();
        mModel.fetchCategory(new ParsedCallback<CategoryWrapper>() {
            @Override
            public void onFailure(int code, String msg) {
                mView.dismissLoadingDialog();
                // Only the code picks the message shown, e.g. a DATA_ERROR code maps to whatever
                // text the provider holds for it.
                mView.fetchCategoryDataFailed(ToastUtil.ErrorMessageProvider.getInstance().get(code));
            }
            @Override
            public void onSuccess(CategoryWrapper categoryWrapper) {
                mView.dismissLoadingDialog();
                // The superclass hook runs after the dialog is gone and before the view receives
                // the wrapper.
                super.onSuccess(categoryWrapper);
                mView.fetchCategoryDataSuccess(categoryWrapper);
            }
        });
    }

    /**
     * The category id is passed through unchanged to the model.
     */
    public void fetchCategoryContent(String categoryId){
        this.mView.showLoadingDialog();
        mModel.fetchCategoryContent(categoryId, new ParsedCallback<List<Category>>() {
            @Override
            public void onFailure(int code, String msg) {
                mView.dismissLoadingDialog();
                mView.fetchCategoryContentFailed(ToastUtil.ErrorMessageProvider.getInstance().get(code));
            }

            @Override
            public void onSuccess(List<Category> categories) {
                mView.dismissLoadingDialog();
                // A null list is replaced by an empty ArrayList, so the view never receives null
                // here.
                mView.fetchCategoryContentSuccess(categories != null ? categories : new ArrayList<Category>());
            }
        });
    }
}
