/*
 * One shared instance holds the off-Wi-Fi setting; both load methods first ask skip, which shows
 * the placeholder instead when images are off and Wi-Fi is not connected, and otherwise hand the
 * url to Glide with the same placeholder for loading and errors.
 */
package com.drataren.xunhao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading through Glide. With the setting "no images off Wi-Fi" on, off Wi-Fi only the
 * placeholder is shown.
 */
public class GlideUtil {

    private static final GlideUtil INSTANCE = new GlideUtil();

    /**
     * When true, loads are skipped unless NetUtil reports a connected Wi-Fi network; set through
     * setIsLoadImg.
     */
    private boolean mNoImgOffWifi;

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    public void setIsLoadImg(boolean noImgOffWifi) {
        mNoImgOffWifi = noImgOffWifi;
    }

    private boolean skip(int placeholder, ImageView imageView) {
        if (mNoImgOffWifi && !NetUtil.isWifi()) {
            imageView.setImageResource(placeholder);
            return true;
        }
        return false;
    }

    public void load(Context context, String url, int placeholder, ImageView imageView) {
        if (!skip(placeholder, imageView)) {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
        }
    }

    public void loadCircleImg(Context context, String url, int placeholder, final ImageView imageView) {
        if (!skip(placeholder, imageView)) {
            // asBitmap makes the target receive a Bitmap it can round.
            Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the decoded bitmap in a circular drawable instead of setting
                            // it directly, so the image shows as a circle.
                            RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                            circle.setCircular(true);
                            imageView.setImageDrawable(circle);
                        }
                    });
        }
    }
}
