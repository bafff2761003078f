/*
 * Shows an image verification code fetched for a phone number, takes the code the user types, and
 * posts it on the event bus. startFragment packs sign and phone into the arguments and shows the
 * dialog. onCreateView binds the views, reads those arguments with getData, and then requests the
 * image with getVerImg. getData must run first so the request carries them. Confirm posts an
 * ImgVerEvent and dismisses, refresh fetches a new image, and cancel only dismisses.
 */
package com.drataren.xunhao.ui.baseview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.ImgVerEvent;
import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

public class ImgVerifyCodeFragmentDialog extends DialogFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.img_code)
    ImageView imgCode;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    // 区分验证码发送request
    private int mSign;
    // 手机号码
    private String mPhone;

    /**
     * With no arguments bundle, both fields keep their defaults: mSign stays 0 and mPhone stays
     * null.
     */
    private void getData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mPhone = bundle.getString("phone");
            mSign = bundle.getInt("sign");
        }
    }

    /**
     * The request can complete after onDestroyView, when unbind has set imgCode to null. That is
     * why onSuccess checks the field before setting the bitmap. A failure only shows an error
     * toast chosen by its code.
     */
    private void getVerImg() {

        UserModel.getVerImg(this.mSign, this.mPhone, new ParsedCallback<Bitmap>() {

            @Override
            public void onFailure(int code, String msg) {

                ToastUtil.showErrorShort(code);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {

                super.onSuccess(bitmap);
                if (imgCode != null) {
                    imgCode.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * The fragment tag is the class's simple name. The sign and phone values reach the request
     * only through these arguments.
     */
    public static void startFragment(FragmentManager manager, int sign, String phone) {

        ImgVerifyCodeFragmentDialog fragmentDialog = new ImgVerifyCodeFragmentDialog();
        fragmentDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0); // 没有title
        Bundle bundle = new Bundle();
        bundle.putInt("sign", sign);
        bundle.putString("phone", phone);
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(manager, ImgVerifyCodeFragmentDialog.class.getSimpleName());
    }

    @OnClick(R.id.tv_cancel)
    void onCancel(View view) {

        dismiss();
    }

    @OnClick(R.id.img_refresh)
    void onCodeRefresh() {

        getVerImg();
    }

    /**
     * Empty or whitespace-only input is ignored and the dialog stays open. Otherwise the trimmed
     * code goes to whatever is subscribed to ImgVerEvent, and the dialog closes.
     */
    @OnClick(R.id.tv_sure)
    void onSure(View view) {

        String verifyCode = edtCode.getText().toString().trim();
        if (!TextUtils.isEmpty(verifyCode)) {
            // post the entered verify code on the bus
            BusProvider.getBus().post(new ImgVerEvent(verifyCode));
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_img_verify_code, container, false);
        ButterKnife.bind(this, view);
        getData();
        getVerImg();
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Unbinding nulls the view fields, which the image callback relies on to skip a destroyed
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Tapping outside the dialog no longer closes it, so it closes only through cancel,
        // confirm, or the system's own dismissal.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // The width is 90% of the screen, with the int cast truncating the 10% part. For example,
        // a 1080 px screen gives 1080 - 108 = 972 px.
        int dialogWidth = screenWidth - (int) (screenWidth * 0.1f);
        params.width = dialogWidth;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
