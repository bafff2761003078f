/*
 * Shows a dialog without a title that reports the user's choice on the shared bus instead of
 * returning it. The confirm button posts a CancelPayDialogEvent carrying 1 and the cancel button
 * posts one carrying 0; either then closes the dialog. Touches outside the dialog do not close it,
 * and the dialog is resized to the screen width each time it resumes.
 */
package com.drataren.xunhao.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.CancelPayDialogEvent;
import com.drataren.xunhao.util.BusProvider;

public class CancelPayDialog extends DialogFragment {
    public static void startFragment(FragmentManager fragmentManager) {
        CancelPayDialog dialog = new CancelPayDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The simple class name is used as the fragment tag, so the dialog can be found in the
        // manager under that name.
        dialog.show(fragmentManager, CancelPayDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cancel_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is set here rather than in onCreate because getDialog() only returns a dialog after
        // the fragment has created it, which happens after onCreate.
        getDialog().setCanceledOnTouchOutside(false);
        // dialog takes 90% of the screen width
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // For example, a 1080 px wide display gives 1080 - (int) 108.0 = 972 px. The cast
        // truncates, so 1085 px gives 1085 - 108 = 977 px.
        lp.width = width - (int) (width * 0.10f);
        getDialog().getWindow().setAttributes(lp);
        super.onResume();
    }

    @OnClick(R.id.tv_sure)
    void onSure(View view) {
        // ConfirmPayActivity treats 1 as the signal to leave the payment screen; the 0 posted by
        // onCancel changes nothing there.
        CancelPayDialogEvent event = new CancelPayDialogEvent(1);
        BusProvider.getBus().post(event);
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void onCancel(View view) {
        CancelPayDialogEvent event = new CancelPayDialogEvent(0);
        BusProvider.getBus().post(event);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
