package com.drataren.xunhao.ui.home.interf;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.home.Banner;
import com.drataren.xunhao.model.entity.home.Brand;

import java.util.ArrayList;

/**
 * View contract for the home screen. Each fetch result arrives through its own setter. Both
 * failure callbacks must also stop the pull-to-refresh animation, so the view has to dismiss it
 * itself. saveObject and getObject keep data under a unique key.
 */
public interface IHomeFragment {

    /**
     * 广告获取成功，填充数据
     *
     * @param banners 广告集
     */
    void setBannerData(ArrayList<Banner> banners);

    /**
     * 品牌获取成功，填充数据
     *
     * @param brands 品牌集
     */
    void setBrandData(ArrayList<Brand> brands);

    /**
     * 限时特惠获取成功，填充数据
     */
    void setDayPromotionalCommodityData(ArrayList<Commodity> commodities);

    /**
     * 获取Top推区数据失败时调用该方法关闭刷新动画
     *
     * @param message 获取失败的提示消息
     */
    void onFetchTopWrapperFailed(String message);

    /**
     * 关闭刷新动画
     */
    void dismissRefreshView();

    /**
     * 获取MemberSpecialSupply数据失败时调用该方法关闭刷新动画
     *
     * @param message 获取失败的提示消息
     */
    void onFetchMemberSpecialSupplyDataFailed(String message);

    /**
     * 获取MemberSpecialSupply成功后填充数据
     *
     * @param isLast      是否最后一页
     * @param commodities 商品集
     */
    void onFetchMemberSpecialSupplyDataSuccess(boolean isLast, ArrayList<Commodity> commodities);

    /**
     * 保存数据
     *
     * @param key    数据唯一键
     * @param object 需要保存的数据
     */
    void saveObject(String key, Object object);

    /**
     * 获取数据
     *
     * @param key 数据唯一键
     * @return Object 数据
     */
    Object getObject(String key);
}
