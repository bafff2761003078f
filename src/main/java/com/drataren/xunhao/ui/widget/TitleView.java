/*
 * Title bar that inflates a fixed layout into itself and offers setters for a left image, a right
 * image, a title and a right text. Each setter except setTitle makes its child visible before
 * filling it, and each returns this view so calls can be chained.
 */
package com.drataren.xunhao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drataren.xunhao.cloud.R;

/**
 * 统一标题栏
 */
public class TitleView extends RelativeLayout {
    private ImageView imgLeft, imgRight;
    private TextView tvContent, tvRight;
    private Context mContext;

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with this view as root, so the layout's children are attached here and can be found
     * by id right after; the right image is the view with id img_delete.
     */
    private void initView(Context context) {
        mContext = context;
        inflate(mContext, R.layout.view_title_bar_default_layout, this);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgRight = (ImageView) findViewById(R.id.img_delete);
        tvContent = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
    }

    /**
     * Returned as a plain View, so a caller needs a cast to change its text.
     */
    public View getTvRight(){
        return tvRight;
    }

    public TitleView setImgLeft(int imgResource, OnClickListener listener) {
        imgLeft.setVisibility(VISIBLE);
        imgLeft.setImageResource(imgResource);
        // A null listener keeps whatever click listener the image already had instead of clearing
        // it.
        if (null != listener) {
            imgLeft.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Shows the image without touching its drawable, so it keeps whatever image it already has.
     */
    public TitleView setImgLeft(OnClickListener listener) {
        imgLeft.setVisibility(VISIBLE);
        if (null != listener) {
            imgLeft.setOnClickListener(listener);
        }
        return this;
    }

    public TitleView setImgRight(int imgResource, OnClickListener listener) {
        imgRight.setVisibility(VISIBLE);
        imgRight.setImageResource(imgResource);
        if (null != listener) {
            imgRight.setOnClickListener(listener);
        }
        return this;
    }

    public TitleView setImgRight(OnClickListener listener) {
        imgRight.setVisibility(VISIBLE);
        if (null != listener) {
            imgRight.setOnClickListener(listener);
        }
        return this;
    }

    public TitleView setTitle(int resId){
        tvContent.setText(resId);
        return this;
    }

    public TitleView setTvRight(int id){
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(id);
        return this;
    }

    public TitleView setTvRight(int id, OnClickListener listener){
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(id);
        // Unlike the image setters, this passes the listener through without a null check, so null
        // replaces any earlier listener.
        tvRight.setOnClickListener(listener);
        return this;
    }
}
