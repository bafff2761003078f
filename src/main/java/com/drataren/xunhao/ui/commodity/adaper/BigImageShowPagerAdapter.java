/*
 * Pager adapter that creates a zoomable PhotoView for each image URL on demand, sized to fill the
 * pager and fitted to the center, and removes it when the pager discards that page. Tapping a
 * photo finishes the hosting activity, so the context passed in must be an Activity. Live pages
 * are also tracked in mPhotoViews: each is added on instantiate and removed on destroy.
 */
package com.drataren.xunhao.ui.commodity.adaper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.LayoutParams;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BigImageShowPagerAdapter extends PagerAdapter {

  Context mContext;

  private List<String> mList;

  private List<PhotoView> mPhotoViews;


  public BigImageShowPagerAdapter(Context context, List<String> list) {
    super();
    this.mContext = context;
    this.mList = list;
    mPhotoViews = new ArrayList<PhotoView>();
  }

  @Override public int getCount() {
    return mList.size();
  }

  /**
   * Each page object is the view itself, because instantiateItem returns the PhotoView it added to
   * the container.
   */
  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    mPhotoViews.remove(object);
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    PhotoView photoView = new PhotoView(mContext);
    LayoutParams layoutParams = new LayoutParams();
    layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
    photoView.setLayoutParams(layoutParams);
    photoView.setScaleType(ScaleType.FIT_CENTER);
    photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
      @Override public void onPhotoTap(View view, float x, float y) {
        ((Activity) mContext).finish();
      }

      // Taps outside the image do nothing.
      @Override public void onOutsidePhotoTap() {
      }
    });

    // Position indexes directly into mList, so it must stay below getCount().
    String url = mList.get(position);
    GlideUtil.getInstance().load(mContext, url, R.mipmap.pic_loading, photoView);

    container.addView(photoView);
    mPhotoViews.add(photoView);
    return photoView;
  }
}
