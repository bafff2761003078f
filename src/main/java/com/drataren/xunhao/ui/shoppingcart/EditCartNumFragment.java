/*
 * Dialog for changing a cart quantity. startFragment passes the starting number in the arguments,
 * and onCreateView clamps it and shows it in the text field. Minus, plus and sure all route
 * through setNum, so the field always holds a clamped value before anything is posted. The posted
 * event carries only the number.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateCartEvent;
import com.drataren.xunhao.util.BusProvider;

/**
 * Edits a quantity between MIN_NUM and MAX_NUM with - and + or by typing; sure posts an
 * UpdateCartEvent with it.
 */
public class EditCartNumFragment extends DialogFragment implements View.OnClickListener {
    private static final String NUM = "num";
    private static final int MIN_NUM = 1;
    private static final int MAX_NUM = 99;
    private EditText mEdtNum;

    public static void startFragment(FragmentManager fragmentManager, int num) {
        EditCartNumFragment dialog = new EditCartNumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(NUM, num);
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialog.show(fragmentManager, EditCartNumFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_cart_num, container, false);
        mEdtNum = (EditText) view.findViewById(R.id.edt_num);
        // Falls back to MIN_NUM if the arguments lack the key.
        setNum(getArguments().getInt(NUM, MIN_NUM));
        view.findViewById(R.id.tv_subtract).setOnClickListener(this);
        view.findViewById(R.id.tv_add).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        return view;
    }

    /**
     * The typed number, with empty text read as MIN_NUM.
     */
    private int getNum() {
        String text = mEdtNum.getText().toString().trim();
        // Integer.parseInt throws NumberFormatException for text that is not a whole number or is
        // too big for an int, e.g. 99999999999.
        return TextUtils.isEmpty(text) ? MIN_NUM : Integer.parseInt(text);
    }

    private void setNum(int num) {
        // Clamps into 1 to 99, e.g. 0 becomes 1 and 100 becomes 99, then moves the cursor to the
        // end of the text.
        mEdtNum.setText(String.valueOf(Math.max(MIN_NUM, Math.min(MAX_NUM, num))));
        mEdtNum.setSelection(mEdtNum.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subtract:
                // At 1, minus gives 0, which setNum raises back to 1. At 99, plus gives 100, which
                // is lowered to 99.
                setNum(getNum() - 1);
                break;
            case R.id.tv_add:
                setNum(getNum() + 1);
                break;
            case R.id.tv_sure:
                // Typed text is clamped first, so typing 150 posts 99 and empty text posts 1.
                setNum(getNum());
                BusProvider.getBus().post(new UpdateCartEvent(getNum()));
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
