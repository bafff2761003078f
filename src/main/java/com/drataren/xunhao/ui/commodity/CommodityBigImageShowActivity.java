/*
 * Full-screen image viewer that reads a list of image URLs and a start index from the launching
 * intent. It pages through the images in a PhotoViewPager using BigImageShowPagerAdapter and shows
 * a PictureIndexView indicator bound to that pager. The start page is set only after the adapter
 * is set and the indicator is bound.
 */
package com.drataren.xunhao.ui.commodity;

import android.graphics.Color;
import android.os.Bundle;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.commodity.adaper.BigImageShowPagerAdapter;
import com.drataren.xunhao.ui.widget.PhotoViewPager;
import com.drataren.xunhao.ui.widget.PictureIndexView;

import java.util.ArrayList;
import java.util.List;

public class CommodityBigImageShowActivity extends BaseActivity {

  PhotoViewPager mVp;
  /**
   * Receives the URLs from the intent and is handed to the adapter as its list.
   */
  List<String> mUrls = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_commodity_big_image_show);

    ArrayList<String> list = getIntent().getStringArrayListExtra("extra_commodity_big_image_list");
    mUrls.addAll(list);
    // Falls back to the first image when the extra is absent.
    int currentPosition = getIntent().getIntExtra("extra_current_image_position", 0);
    mVp = (PhotoViewPager) findViewById(R.id.vp_photo_view);
    BigImageShowPagerAdapter adapter = new BigImageShowPagerAdapter(this, mUrls);
    mVp.setAdapter(adapter);

    //创建指示器对象
    PictureIndexView index = (PictureIndexView) findViewById(R.id.index_view);
    index.setDifTextSize(40, 25);//设置正常字体大小和扩展时的字体大小
    index.setBackgroundColor(Color.TRANSPARENT);//背景色
    index.setTextColor(Color.DKGRAY);//非扩展字体颜色
    //绑定viewpager
    index.setup(mVp);

    // Done last, once the adapter and indicator are attached; for example, a position of 2 opens
    // on the third image.
    mVp.setCurrentItem(currentPosition);
  }

}
