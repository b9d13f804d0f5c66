/*
 * Holds the views of the "more" row, inflated from its own layout through the base holder, and
 * hands a FastModel to the base class through setData and setModel.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

public class FastPayMoreHolder extends BaseViewHolder {
	public RelativeLayout itemLayout;
	public TextView moreText;
	private int mode = 0;

	public FastPayMoreHolder(ViewGroup parent, int mode) {
		super(parent, R.layout.item_fastpaymore_info);
		itemLayout = (RelativeLayout) findView(R.id.ll_item_layout);
		moreText = (TextView) findView(R.id.tv_moreproduct);
		this.mode = mode;
	}

	@Override
	public void setData(Object o) {

		setModel((FastModel) o);

	}

	public void setModel(FastModel product) {
		super.setData(product);
	}
}
