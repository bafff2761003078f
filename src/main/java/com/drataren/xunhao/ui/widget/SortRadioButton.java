/*
 * Radio button that also toggles a sort direction: clicking it while already checked flips between
 * ascending and descending, swaps its background icon and passes the new direction to an optional
 * listener. When the radio group unchecks it, the neutral icon returns.
 */
package com.drataren.xunhao.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.drataren.xunhao.cloud.R;

public class SortRadioButton extends RadioButton{

    /**
     * Starts false, so the first selection shows the ascending icon.
     */
    private boolean mIsSortDesc = false;   //是否降序排列

    public SortRadioButton(Context context) {
        super(context);
        init(null);
    }

    public SortRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SortRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SortRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    OnSortChangeListener mOnSortChangeListener;

    /**
     * Picks the background from the checked state and direction; only the checked branch calls the
     * listener, so nothing is reported during construction, before any listener is set.
     */
    private void updateSortState(){
        if(isChecked()){
            setBackgroundResource(mIsSortDesc? R.mipmap.search_filter_sort_desc:R.mipmap.search_filter_sort_asc);
            if(mOnSortChangeListener!=null){
                mOnSortChangeListener.onChange(this,isDesc());
            }
        }else{
            setBackgroundResource(R.mipmap.ic_search_filter_sort_nomal);
        }
    }

    void init(AttributeSet attrs){
        updateSortState();
    }

    
    public boolean isDesc(){
        return mIsSortDesc;
    }

    @Override
    public boolean performClick() {
        // A click flips direction only on an already checked button; the first click just selects
        // it, with no flip and no listener call.
        if(isChecked()){
            mIsSortDesc = !mIsSortDesc;
            updateSortState();
        }
        // Covers that first click: the button is still unchecked here, so the direction icon is
        // set before super.performClick checks it.
        setBackgroundResource(mIsSortDesc? R.mipmap.search_filter_sort_desc:R.mipmap.search_filter_sort_asc);
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Unchecked by the radio group, for example when another button is clicked: neutral icon.
        if (!checked) setBackgroundResource(R.mipmap.ic_search_filter_sort_nomal);
    }



    public void setOnSortChangeListener(OnSortChangeListener onSortChangeListener) {
        mOnSortChangeListener = onSortChangeListener;
    }

    public interface OnSortChangeListener {
        void onChange(SortRadioButton button,boolean desc);
    }
}
