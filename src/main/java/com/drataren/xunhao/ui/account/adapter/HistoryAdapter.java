/*
 * Lists browsing history commodities whose rows can slide sideways to reveal a delete view. Each
 * row shows a title, a price and an image. When the adapter is attached, it keeps the RecyclerView
 * and registers an ItemSlideHelper on it. The helper then calls back here to find the row under a
 * touch, that row's view holder and how far it may slide.
 */
package com.drataren.xunhao.ui.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.ui.widget.ItemSlideHelper;
import com.drataren.xunhao.util.GlideUtil;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<Commodity> implements ItemSlideHelper.Callback {
    /**
     * This is set in onAttachedToRecyclerView; findTargetView and getChildViewHolder dereference
     * it, so they only work after attachment.
     */
    private RecyclerView mRecyclerView;

    public HistoryAdapter(Context context, List<Commodity> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Commodity item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, item.getPriceStr())
                .setOnClickListener(R.id.tv_delete, new OnItemChildClickListener());

        GlideUtil.getInstance().load(mContext, item.getImg(), R.mipmap.pic_loading,
                (ImageView) helper.getView(R.id.img_pic));
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder vh) {
        // The slide distance is the declared width of the second child, used only for a
        // LinearLayout row with exactly two children; for example, a 160 px delete panel allows
        // 160. Any other shape returns 0, so the row does not slide.
        if (vh.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) vh.itemView;
            if (viewGroup.getChildCount() == 2) {
                return viewGroup.getChildAt(1).getLayoutParams().width;
            }
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;

        ItemSlideHelper itemSlideHelper = new ItemSlideHelper(mRecyclerView.getContext(), this);
        mRecyclerView.addOnItemTouchListener(itemSlideHelper);
    }
}
