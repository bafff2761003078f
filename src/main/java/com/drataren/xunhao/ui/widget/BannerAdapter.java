/*
 * Pager adapter for BannerView that turns each image URL into a full-size ImageView loaded through
 * GlideUtil. Pages are created on demand in instantiateItem, removed in destroyItem and tracked in
 * a list while they are live. A tap on a page reports its position to the click listener given at
 * construction.
 */
package com.drataren.xunhao.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.util.GlideUtil;

import java.util.ArrayList;

class BannerAdapter extends PagerAdapter {

    BannerView.OnPageClickListener mPageClickListener;
    private Context mContext;
    private ArrayList<ImageView> mImageViews;
    private ArrayList<String> mData;
    private int mImagePlaceHolderRes;

    /**
     * 若adapter中需要加载本地资源图片请自行继承BannerAdapter实现
     *
     * @param data adapter的数据来源
     * @param placeHolderRes 占位图的资源id，-1 时使用默认图
     */
    BannerAdapter(Context context, ArrayList<String> data,
                  int placeHolderRes, BannerView.OnPageClickListener pageClickListener) {
        this.mContext = context;
        this.mData = data;
        mImageViews = new ArrayList<>();
        mImagePlaceHolderRes = placeHolderRes;
        mPageClickListener = pageClickListener;
    }
    
    private ImageView createImageView(String url) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A placeholder id of -1 selects the launcher icon as the placeholder; any other value is
        // used as given.
        GlideUtil.getInstance().load(mContext, url,
                mImagePlaceHolderRes == -1 ? R.mipmap.ic_launcher : mImagePlaceHolderRes, imageView);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The view is also its own page key, so removing the object drops the tracked view.
        mImageViews.remove(object);
    }

    @Override
    public int getCount() {
        // A null data list yields zero pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = createImageView(mData.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mImageViews.add(imageView);
        
        // The listener was fixed when the adapter was built, so a listener set on BannerView later
        // only takes effect once a new adapter is built.
        if (mPageClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPageClickListener.onPageClick(position);
                }
            });
        }
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }
}
