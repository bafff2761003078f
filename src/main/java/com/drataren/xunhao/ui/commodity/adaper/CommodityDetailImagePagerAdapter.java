/*
 * Pager adapter for the commodity detail image strip. Each page is an ImageView stretched to fill
 * the pager, showing a URL from bigImageUrls, and clicking a page opens
 * CommodityBigImageShowActivity on that same image. Both the page count and the images come from
 * bigImageUrls, and a null list gives zero pages. Created views are tracked in mImageViews while
 * they are attached.
 */
package com.drataren.xunhao.ui.commodity.adaper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.commodity.CommodityBigImageShowActivity;
import com.drataren.xunhao.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情图片Adapter，点击图片进入大图浏览
 */
public class CommodityDetailImagePagerAdapter extends PagerAdapter {

  Context mContext;

  private List<ImageView> mImageViews;
  private List<String> mUrls;
  ArrayList<String> mBigImageUrls;

  public CommodityDetailImagePagerAdapter(Context context, List<String> urls, ArrayList<String> bigImageUrls) {
    super();
    this.mContext = context;
    this.mUrls = urls;
    mImageViews = new ArrayList<>();
    this.mBigImageUrls = bigImageUrls;
  }

  @Override public int getCount() {
    // The null check lets the adapter exist before URLs are available; for example, null gives 0
    // pages and a list of 3 gives 3.
    return mBigImageUrls == null ? 0 : mBigImageUrls.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    mImageViews.remove(object);
  }

  @Override public Object instantiateItem(ViewGroup container, final int position) {
    ImageView imageView = new ImageView(mContext);
    ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
    layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
    layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
    imageView.setLayoutParams(layoutParams);
    // FIT_XY stretches the image to the page bounds without keeping its aspect ratio.
    imageView.setScaleType(ScaleType.FIT_XY);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(mContext, CommodityBigImageShowActivity.class);
        // These extra keys must match the ones CommodityBigImageShowActivity reads. Because
        // position is final, the listener captures this page's index; for example, tapping page 2
        // opens the viewer on the third image.
        intent.putExtra("extra_current_image_position", position);
        intent.putStringArrayListExtra("extra_commodity_big_image_list", mBigImageUrls);
        mContext.startActivity(intent);
      }
    });
    // Loads from the same list the click passes on, so a page's index lines up with the image the
    // viewer opens.
    String url = mBigImageUrls.get(position);
    GlideUtil.getInstance().load(mContext, url, R.mipmap.pic_loading, imageView);

    mImageViews.add(imageView);
    container.addView(imageView);
    return imageView;
  }
}
