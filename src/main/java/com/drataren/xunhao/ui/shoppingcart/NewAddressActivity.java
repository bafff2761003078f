/*
 * Form for a receiver's name, phone, region and street address. onCreate reads the mode and an
 * optional Receiver from the Intent and fills the fields when one is given. It then creates the
 * area picker and the presenter. The picker reports choices through onSelect, which stores the
 * three areas and shows their joined names. save checks the fields, copies them into the receiver
 * and asks the presenter to add or modify. The presenter answers through the INewAddressActivity
 * callbacks, which either post the returned list on the bus and close, or show an error toast.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateAddressEvent;
import com.drataren.xunhao.model.entity.shoppingcart.Area;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.presenter.shoppingcart.NewAddressPresenter;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.shoppingcart.interf.INewAddressActivity;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;

import java.util.List;

/**
 * 新建/编辑收货地址. MODIFY_ADDRESS saves the given receiver under its id; ADD_ADDRESS saves a new
 * one. On success the new list is posted as an UpdateAddressEvent and the screen closes.
 */
public class NewAddressActivity extends BaseActivity implements INewAddressActivity,
        SelectAreaPPW.ISelectAreaPPWCallback, View.OnClickListener {
    /**
     * The operaType values of IAddressListModel.
     */
    public static final int ADD_ADDRESS = 1;
    /**
     * save treats any type other than this one as an add.
     */
    public static final int MODIFY_ADDRESS = 2;

    private EditText mEdtReceiver;
    private EditText mEdtPhone;
    private EditText mEdtDetailAddress;
    private TextView mTvRegion;
    private SelectAreaPPW mAreaPPW;
    private NewAddressPresenter mPresenter;
    private Receiver mReceiver;
    private int mType;
    /**
     * Current province, city and district. All three must be non-null before save sends anything.
     */
    private Area mProvinceArea, mCityArea, mAreaArea;

    public static void startActivity(Context context, Receiver receiver, int type) {
        Intent intent = new Intent(context, NewAddressActivity.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        // Defaults to adding when the extra is absent.
        mType = getIntent().getIntExtra("type", ADD_ADDRESS);
        // Null when no receiver was passed, in which case an empty Receiver is created below.
        mReceiver = (Receiver) getIntent().getSerializableExtra("receiver");
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle(mType == MODIFY_ADDRESS ? R.string.edit_shipping_address : R.string.new_shipping_address)
                .setImgLeft(finishListener);
        mEdtReceiver = (EditText) findViewById(R.id.edt_receiver);
        mEdtPhone = (EditText) findViewById(R.id.edt_phone);
        mEdtDetailAddress = (EditText) findViewById(R.id.edt_detailAddress);
        mTvRegion = (TextView) findViewById(R.id.tv_region);
        findViewById(R.id.ll_region).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        if (mReceiver == null) {
            mReceiver = new Receiver();
        } else {
            mEdtReceiver.setText(mReceiver.getReceiver());
            mEdtPhone.setText(mReceiver.getPhone());
            mEdtDetailAddress.setText(mReceiver.getDetailAddress());
            // Builds areas from the stored ids and names, so the region line and the picker start
            // from the saved address.
            onSelect(new Area(mReceiver.getProvinceID(), mReceiver.getProvinceName()),
                    new Area(mReceiver.getCityID(), mReceiver.getCityName()),
                    new Area(mReceiver.getAreaID(), mReceiver.getAreaName()));
        }
        mAreaPPW = new SelectAreaPPW(this, this);
        mPresenter = new NewAddressPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_region:
                // The picker is shown first and then given the current selection, which is null
                // for every level on a new address.
                mAreaPPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                mAreaPPW.init(mProvinceArea, mCityArea, mAreaArea);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        String receiver = mEdtReceiver.getText().toString().trim();
        String phone = mEdtPhone.getText().toString().trim();
        String detailAddress = mEdtDetailAddress.getText().toString().trim();
        // Only the first failing check shows a toast, in the order name, phone, region, detail
        // address. Nothing is sent until all four pass.
        if (TextUtils.isEmpty(receiver)) {
            ToastUtil.showShort(R.string.input_empty);
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(R.string.please_input_phone);
        } else if (mProvinceArea == null || mCityArea == null || mAreaArea == null) {
            ToastUtil.showShort(R.string.please_select);
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showShort(R.string.please_input_address);
        } else {
            // Writes into the same Receiver, so in edit mode its id and other fields carry over.
            // Only the region ids are set here, not the names.
            mReceiver.setReceiver(receiver);
            mReceiver.setPhone(phone);
            mReceiver.setDetailAddress(detailAddress);
            mReceiver.setProvinceID(mProvinceArea.getId());
            mReceiver.setCityID(mCityArea.getId());
            mReceiver.setAreaID(mAreaArea.getId());
            // The dialog stays up until onSaved or onFail dismisses it.
            showProgressDialog(R.string.loading_save);
            if (mType == MODIFY_ADDRESS) {
                mPresenter.modifyAddress(mReceiver);
            } else {
                mPresenter.addAddress(mReceiver);
            }
        }
    }

    @Override
    public void onSelect(Area provinceArea, Area cityArea, Area areaArea) {
        mProvinceArea = provinceArea;
        mCityArea = cityArea;
        mAreaArea = areaArea;
        StringBuilder region = new StringBuilder();
        // Names are joined with no separator, e.g. X, Y and Z give XYZ. A null area or name is
        // skipped.
        for (Area area : new Area[]{provinceArea, cityArea, areaArea}) {
            if (area != null && area.getName() != null) {
                region.append(area.getName());
            }
        }
        mTvRegion.setText(region);
    }

    /**
     * Posts the new list and closes.
     */
    private void onSaved(List<Receiver> receivers) {
        // A result can arrive after the screen has started finishing, and then nothing is
        // dismissed, posted or closed.
        if (!isFinishing()) {
            dismissProgressDialog();
            BusProvider.getBus().post(new UpdateAddressEvent(receivers));
            finish();
        }
    }

    @Override
    public void onAddAddressSuccess(List<Receiver> receivers) {
        onSaved(receivers);
    }

    @Override
    public void onModifyAddressSuccess(List<Receiver> receivers) {
        onSaved(receivers);
    }

    @Override
    public void onDeleteAddressSuccess(List<Receiver> list) {
        // A delete result takes the same path as add and modify.
        onSaved(list);
    }

    @Override
    public void onFail(int code, String message) {
        if (!isFinishing()) {
            dismissProgressDialog();
            // The toast text comes from the code. message is not shown.
            ToastUtil.showErrorShort(code);
        }
    }

    @Override
    public void onDeleteFail(int code, String message) {
        onFail(code, message);
    }
}
