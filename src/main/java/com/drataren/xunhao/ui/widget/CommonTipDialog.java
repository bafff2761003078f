/*
 * Shows a modal tip with a title and two buttons, and reports which button was pressed over the
 * app's event bus. A static startFragment puts the strings into the argument Bundle and shows the
 * dialog. onCreateView then inflates the layout, binds the view fields, reads the arguments and
 * fills the views, in that order, because setView needs both the bound views and the strings it
 * reads. onResume sizes the window, and either button posts a CommonTipDialogEvent (1 for sure, 0
 * for cancel) before dismissing.
 */
package com.drataren.xunhao.ui.widget;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.CommonTipDialogEvent;
import com.drataren.xunhao.util.BusProvider;

/**
 * A dialog fragment to show a tip with a cancel and a sure button
 */
@Deprecated
public class CommonTipDialog extends DialogFragment {
    /**
     * Bundle keys shared by startFragment, which writes them, and getData, which reads them.
     */
    private static final String TITLE = "title";
    private static final String LEFT_BUTTON = "leftButton";
    private static final String RIGHT_BUTTON = "rightButton";

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    /**
     * dialog title
     */
    private String mTitle;
    /**
     * cancel button content
     */
    private String mLeftButton;
    /**
     * sure button content
     */
    private String mRightButton;

    /**
     * get argument data passed at creating
     */
    private void getData() {
        // With no arguments the three strings stay null, so setView shows an empty title and keeps
        // the layout's button labels.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(TITLE);
            mLeftButton = bundle.getString(LEFT_BUTTON);
            mRightButton = bundle.getString(RIGHT_BUTTON);
        }
    }

    /**
     * view to fill content
     */
    private void setView() {
        tvTitle.setText(mTitle);

        // An empty or missing label keeps whatever text the layout gives the button; the
        // title-only startFragment relies on this.
        if (!TextUtils.isEmpty(mLeftButton)) {
            tvCancel.setText(mLeftButton);
        }
        if (!TextUtils.isEmpty(mRightButton)) {
            tvSure.setText(mRightButton);
        }
    }

    /**
     * start fragment with just a title string
     *
     * @param fragmentManager Activity.getSupportFragmentManager()
     * @param title           dialog title string
     */
    public static void startFragment(FragmentManager fragmentManager,
                                     String title) {
        CommonTipDialog dialog = new CommonTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        dialog.setArguments(bundle);
        // STYLE_NO_TITLE drops the framework title bar, since the title is shown in tvTitle
        // instead. The fragment is shown under the tag "CommonTipDialog", the class's simple name.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialog.show(fragmentManager, CommonTipDialog.class.getSimpleName());
    }

    /**
     * start fragment with title and both button content
     *
     * @param fragmentManager Activity.getSupportFragmentManager()
     * @param title           dialog title string
     * @param leftButton      left button string
     * @param rightButton     right button string
     */
    public static void startFragment(FragmentManager fragmentManager,
                                     String title, String leftButton, String rightButton) {
        CommonTipDialog dialog = new CommonTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(LEFT_BUTTON, leftButton);
        bundle.putString(RIGHT_BUTTON, rightButton);
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialog.show(fragmentManager, CommonTipDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_tip, container, false);
        // Binding has to come before setView, which writes into the bound TextViews.
        ButterKnife.bind(this, view);
        getData();
        setView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so they do not keep the destroyed view hierarchy reachable.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only taps outside the window are stopped from closing the dialog; the cancel button
        // still closes it.
        getDialog().setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The width is the screen width minus a truncated tenth, e.g. 1080 px gives 1080 - 108 =
        // 972 px. The height is left as the window already had it.
        params.width = screenWidth - (int) (screenWidth * 0.1f);    // 90% of the screen width
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @OnClick(R.id.tv_sure)
    void onSure(View v) {
        // Listeners tell the two outcomes apart by the event's value: 1 here, 0 from onCancel.
        BusProvider.getBus().post(new CommonTipDialogEvent(1));
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void onCancel(View v) {
        BusProvider.getBus().post(new CommonTipDialogEvent(0));
        dismiss();
    }
}
