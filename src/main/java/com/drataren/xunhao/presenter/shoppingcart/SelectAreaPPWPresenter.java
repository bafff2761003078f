/*
 * Loads region lists level by level for the area picker: province, city and then area. Each level
 * uses the same getAreaList call on the shared AddressModel with a parent id. The three methods
 * differ only in which view callback receives the list and in how a null list is read. Every
 * failure from the model goes to getDataFail with the model's code and description.
 */
package com.drataren.xunhao.presenter.shoppingcart;

import com.drataren.xunhao.model.entity.shoppingcart.Area;
import com.drataren.xunhao.model.shoppingcart.AddressModel;
import com.drataren.xunhao.model.shoppingcart.interf.ISelectAreaPPWModel;
import com.drataren.xunhao.ui.shoppingcart.interf.ISelectAreaPPW;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class SelectAreaPPWPresenter {

    ISelectAreaPPW mView;
    private ISelectAreaPPWModel mModel;

    public SelectAreaPPWPresenter(ISelectAreaPPW view) {
        mView = view;
        mModel = AddressModel.getInstance();
    }

    /**
     * At area and city level a null reply ends the selection through selectComplete, while a
     * non-null list, even an empty one, is passed on as data.
     */
    public void getAreaData(int id) {
        mModel.getAreaList(id, new ParsedCallback<List<Area>>() {
            @Override
            public void onFailure(int code, String desc) {
                mView.getDataFail(code, desc);
            }

            @Override
            public void onSuccess(List<Area> areas) {
                //如果区域列表为null说明到达底层
                if (areas == null) {
                    mView.selectComplete();
                } else {
                    mView.getAreaDataSuccess(areas);
                }
            }
        });
    }

    public void getCityData(int id) {
        mModel.getAreaList(id, new ParsedCallback<List<Area>>() {
            @Override
            public void onFailure(int code, String desc) {
                mView.getDataFail(code, desc);
            }

            @Override
            public void onSuccess(List<Area> areas) {
                //如果区域列表为null说明到达底层
                if (areas == null) {
                    mView.selectComplete();
                } else {
                    mView.getCityDataSuccess(areas);
                }
            }
        });
    }

    public void getProvinceData(int id) {
        mModel.getAreaList(id, new ParsedCallback<List<Area>>() {
            @Override
            public void onFailure(int code, String desc) {
                mView.getDataFail(code, desc);
            }

            @Override
            public void onSuccess(List<Area> areas) {
                super.onSuccess(areas);
                // At province level a null list is not treated as reaching the bottom; it is
                // reported as DATA_ERROR with an empty description, and the selection is not
                // ended.
                if (areas == null) {
                    mView.getDataFail(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
                } else {
                    mView.getProvinceDataSuccess(areas);
                }
            }
        });
    }
}
