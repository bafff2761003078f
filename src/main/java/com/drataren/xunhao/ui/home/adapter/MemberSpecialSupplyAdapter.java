/*
 * Feeds a commodity list to a RecyclerView, with an optional single header at position 0. When the
 * header is present, each data row sits one position later, and getItemCount, getItemViewType and
 * getActualPosition all take that shift into account. When the RecyclerView uses a
 * GridLayoutManager, the header fills a whole row. Tapping a commodity row passes that commodity
 * to the registered listener.
 */
package com.drataren.xunhao.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.GlideUtil;

import java.util.ArrayList;

@Deprecated
public class MemberSpecialSupplyAdapter extends RecyclerView.Adapter<MemberSpecialSupplyAdapter.VH> {

	/**
	 * Type 0 marks the header row and type 1 marks a commodity row. onCreateViewHolder and the
	 * span lookup both rely on these two values.
	 */
	private final int TYPE_HEADER = 0;
	private final int TYPE_ITEM = 1;
	View mHeaderView;
	OnRecyclerItemClickListener mOnRecyclerItemClickListener;
	private Context mContext;
	private ArrayList<Commodity> mData = new ArrayList<>();

	public MemberSpecialSupplyAdapter(Context context) {
		mContext = context;
	}

	public void addData(ArrayList<Commodity> data) {
		// Appends to the current items without clearing them.
		addData(data, false);
	}

	public void addData(ArrayList<Commodity> data, boolean clearData) {
		// With clearData true the list is replaced, and a full notify redraws every row, the
		// header included.
		if (clearData) {
			mData.clear();
		}
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public void addHeaderView(View header) {
		// The first header is inserted at 0. A replacement keeps the count the same, so it is
		// reported as a change at 0 instead.
		boolean replaced = mHeaderView != null;
		mHeaderView = header;
		if (replaced) notifyItemChanged(0); else notifyItemInserted(0);
	}

	public int getActualPosition(VH vh) {
		int position = vh.getLayoutPosition();
		// Removes the header shift: with a header, layout position 3 maps to data index 2.
		return mHeaderView != null ? position - 1 : position;
	}

	public ArrayList<Commodity> getData() {
		return mData;
	}

	@Override
	public int getItemCount() {
		// For example, 5 commodities plus a header gives 6 rows.
		return mHeaderView == null ? mData.size() : mData.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		// The lookup is installed only if the grid manager is already set when the adapter is
		// attached.
		if (manager instanceof GridLayoutManager) {
			// The header spans the full row
			((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// With a span count of 2, the header takes both columns and each commodity
					// takes one.
					return getItemViewType(position) == TYPE_HEADER ? ((GridLayoutManager) manager).getSpanCount() : 1;
				}
			});
		}
	}

	@Override
	public void onBindViewHolder(VH vh, int position) {

		// Header rows are not bound, because the header view is supplied ready-made.
		if (getItemViewType(position) != TYPE_HEADER) {
			int actualPosition = getActualPosition(vh);
			// c is final, so the click handler reports the commodity of the row at bind time.
			final Commodity c = mData.get(actualPosition);

			vh.mItemContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mOnRecyclerItemClickListener.onClick(c);
				}
			});

			vh.mTvCommodityName.setText(c.getName());
			vh.mTvPrice.setText(c.getPriceStr());
			vh.mTvSales.setText(String.format(MyApplication.getAppContext().getString(R.string.sales), c.getSales()));

			GlideUtil.getInstance().load(mContext, c.getImg(), R.mipmap.pic_loading, vh.mIvThumb);

		}
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		VH vh;
		// Every header holder wraps the same header view instance.
		if (mHeaderView != null && viewType == TYPE_HEADER) {
			vh = new VH(this, mHeaderView);

		} else {
			// Inflating with the parent but without attaching lets the row take layout params
			// suited to the RecyclerView, which attaches the view itself.
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_special_supply_commodity, parent, false);
			vh = new VH(this, view);
		}
		return vh;
	}

	public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
		mOnRecyclerItemClickListener = onRecyclerItemClickListener;
	}

	public interface OnRecyclerItemClickListener {
		void onClick(Commodity commodity);
	}

	/**
	 * Holds the child views of one commodity row. For the header row every field stays null.
	 */
	class VH extends RecyclerView.ViewHolder {

		TextView mTvCommodityName;
		TextView mTvPrice;
		TextView mTvSales;
		ImageView mIvThumb;
		LinearLayout mItemContainer;

		final MemberSpecialSupplyAdapter mAdapter;

		public VH(MemberSpecialSupplyAdapter adapter, View itemView) {
			super(itemView);
			mAdapter = adapter;
			// The header is recognized by identity: only views other than the header view are
			// searched for the row's children.
			if (itemView != mAdapter.mHeaderView) {
				mTvCommodityName = (TextView) itemView.findViewById(R.id.tv_commodity_name);
				mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
				mTvSales = (TextView) itemView.findViewById(R.id.tv_sales);
				mIvThumb = (ImageView) itemView.findViewById(R.id.iv_commodity_thumb);
				mItemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);
			}
		}
	}
}
