/*
 * Shows payable products in a RecyclerView with two kinds of row and tracks one selected product.
 * getItemViewType maps productType "more" to type 1, which builds a FastPayMoreHolder, and every
 * other value to product rows. A product row is painted selected or unselected by comparing its
 * position with selectedPosition. Tapping it reports to the listener, moves the selection there
 * and redraws all rows. The mode given at construction picks the more row's text and the screen
 * its tap opens, and callers read the chosen item through getSelectedPosition.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

import java.util.ArrayList;
import java.util.List;

public class FastPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private OnFastPayItemClickListener listener;
	private List<FastModel> products;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Starts at 0, so the first row shows as selected before any tap; if row 0 is the more row, no
	 * product row looks selected.
	 */
	private int selectedPosition = 0;
	private int mode;

	public FastPayAdapter(Context context, int mode) {
		mContext = context;
		this.mode = mode;
		mInflater = LayoutInflater.from(mContext);
		products = new ArrayList<FastModel>();
	}

	/**
	 * Only swaps the list reference and sends no change notice, so callers must trigger a redraw
	 * after setting new data.
	 */
	public void setProducts(List<FastModel> products) {
		this.products = products;
	}

	@Override
	public int getItemViewType(int position) {
		FastModel entity = products.get(position);
		// Any other type yields 0, which both onCreateViewHolder and onBindViewHolder handle like
		// a product row, the same as type 2.
		return entity.productType.equals("more") ? 1 : (entity.productType.equals("product") ? 2 : 0);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return viewType == 1 ? new FastPayMoreHolder(parent, mode) : new FastPayProductHolder(parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		int viewType = holder.getItemViewType();
		FastModel entity = products.get(position);

		if (viewType == 1) {
			final FastPayMoreHolder moreHolder = (FastPayMoreHolder) holder;
			// Only mode 0 shows the first label, and any other mode shows the second; the tap
			// below opens a screen only for mode 0 or 1.
			if (mode == 0) {
				moreHolder.moreText.setText("更多会员特权");
			} else {
				moreHolder.moreText.setText("更多商品详情");
			}
			moreHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, moreHolder, moreHolder.getAdapterPosition());

					if (mode == 1) {
						ActivityLauncher.openPayMoney(mContext);
					} else if(mode == 0){
						ActivityLauncher.openVip(mContext);
					}
				}
			});
		} else {
			final FastPayProductHolder productHolder = (FastPayProductHolder) holder;

			if (position == selectedPosition) {
				productHolder.itemLayout.setBackgroundResource(R.drawable.bg_fastpay_selected);
				productHolder.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				productHolder.priceText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				productHolder.descText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
			} else {
				productHolder.itemLayout.setBackgroundResource(R.drawable.bg_fastpay_unselect);
				productHolder.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
				productHolder.priceText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
				productHolder.descText.setTextColor(Color.parseColor("#f15757"));
			}

			productHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, productHolder, productHolder.getAdapterPosition());

					// Uses the position captured at bind time. A tap on the row that is already
					// selected changes nothing and skips the redraw.
					if (selectedPosition != position && position >= 0) {
						selectedPosition = position;
						// A full redraw is needed because both the previously selected row and the
						// new one must be repainted.
						notifyDataSetChanged();
					}

				}
			});

			// A missing label image uses GONE and frees its space, while the missing texts below
			// use INVISIBLE so the row keeps its layout.
			if (!StringUtils.isEmpty(entity.label)) {
				productHolder.labelImage.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(entity.label).crossFade()
							  .skipMemoryCache(false)
							  .diskCacheStrategy(DiskCacheStrategy.RESULT)
							  .priority(Priority.HIGH)
							  .into(productHolder.labelImage);
			} else {
				productHolder.labelImage.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(entity.name)) {
				productHolder.nameText.setText(entity.name);
				productHolder.nameText.setVisibility(View.VISIBLE);
			} else {
				productHolder.nameText.setVisibility(View.INVISIBLE);
			}
			if (!StringUtils.isEmpty(entity.price)) {
				productHolder.priceText.setText(entity.price);
				productHolder.priceText.setVisibility(View.VISIBLE);
			} else {
				productHolder.priceText.setVisibility(View.INVISIBLE);
			}
			if (!StringUtils.isEmpty(entity.desc)) {
				productHolder.descText.setText(entity.desc);
				productHolder.descText.setVisibility(View.VISIBLE);
			} else {
				productHolder.descText.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public int getItemCount() {
		return products.size();
	}

	public int getSelectedPosition(){
		return selectedPosition;
	}

	public void setOnItemClickListener(OnFastPayItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnFastPayItemClickListener {
		void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
	}
}
