/*
 * Hosts a customer-service chat screen. A caller starts it through one of the startActivity
 * helpers, optionally passing a CommodityDetail as a serializable extra. onCreate binds the title
 * bar, reads that extra if it is present, and then calls showChat. showChat builds a consult
 * source, adding a product card when a commodity was given, attaches session options, and places
 * the SDK's chat fragment into fl_customer_service.
 */
package com.drataren.xunhao.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.commodity.CommodityDetail;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;

public class CustomerServicesActivity extends BaseActivity {

  /**
   * Bundle key under which the commodity detail travels in the intent.
   */
  public static final String DATA = "CommodityDetail";

  @Bind(R.id.title) TitleView title;

  private CommodityDetail mCommodityDetail;

  private void showChat() {
    LinearLayout leftLayout = new LinearLayout(this);
    String title = getString(R.string.customer_service_title);
    ConsultSource source;
    // Without a commodity, the source carries only the screen title, with an empty page URL and
    // empty description.
    if (mCommodityDetail == null) {// 未设置商品详情
      source = new ConsultSource("", title, "");
    } else {// 传递商品详情
      String pageUrl = mCommodityDetail.getLinkUrl();
      source = new ConsultSource(pageUrl, mCommodityDetail.getTitle(), mCommodityDetail.getDescription());

      ProductDetail.Builder builder = new ProductDetail.Builder();
      String productTitle = mCommodityDetail.getTitle();
      // Each product field is set only when it is non-empty, so blank values are left at the
      // builder's defaults.
      if (!TextUtils.isEmpty(productTitle)) {
        builder.setTitle(productTitle);
      }
      String pictureUrl = mCommodityDetail.getSmallImgUrl();
      if (!TextUtils.isEmpty(pictureUrl)) {
        builder.setPicture(pictureUrl);
      }
      // The price string becomes the product card's note.
      String desc = mCommodityDetail.getPriceWith￥();
      if (!TextUtils.isEmpty(desc)) {
        builder.setNote(desc);
      }
      String url = mCommodityDetail.getLinkUrl();
      if (!TextUtils.isEmpty(url)) {
        builder.setUrl(url);
      }
      builder.setDesc("");
      builder.setShow(1); // 在会话开启时发送商品模板
      builder.setAlwaysSend(true); // 每次开启会话都发送商品消息
      source.productDetail = builder.create();
    }
    SessionLifeCycleOptions options = new SessionLifeCycleOptions();
    // Lets the user close the session and leave the queue, and supplies the prompt text for
    // leaving the queue.
    options.setCanCloseSession(true).setCanQuitQueue(true).setQuitQueuePrompt("退出排队");
    source.sessionLifeCycleOptions = options;
    ServiceMessageFragment fragment = Unicorn.newServiceFragment(title, source, leftLayout);
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.fl_customer_service, fragment);
    // commitAllowingStateLoss lets the replace proceed even after the activity state has been
    // saved; any exception is only logged.
    try {
      fragmentTransaction.commitAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, CustomerServicesActivity.class);
    // CLEAR_TOP clears activities above an existing instance of this screen in the task instead of
    // stacking another copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * Same launch as above, but it carries the commodity so the chat opens with its product card.
   */
  public static void startActivity(Context context, CommodityDetail commodityDetail) {
    Intent intent = new Intent(context, CustomerServicesActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable(DATA, commodityDetail);
    intent.putExtras(bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_customer_services);
    ButterKnife.bind(this);
    title.setImgLeft(finishListener).setTitle(R.string.customer_service_title);

    Bundle bundle = this.getIntent().getExtras();
    // The bundle is null when the screen is launched through the helper without a commodity, which
    // leaves mCommodityDetail null.
    if (bundle != null) {
      mCommodityDetail = (CommodityDetail) bundle.getSerializable(DATA);
    }
    // Runs after the detail is read because showChat branches on it.
    showChat();
  }
}
