/*
 * Holds the views of a product row: the clickable layout, the label image, and the name, price and
 * description texts that FastPayAdapter colors and fills. setData casts its argument to FastModel
 * and passes it to the base class through setModel, so a non-null object of another type throws
 * ClassCastException.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

public class FastPayProductHolder extends BaseViewHolder {
	public RelativeLayout itemLayout;
	public ImageView labelImage;
	public TextView nameText, priceText, descText;
	public int selectedState = 0;

	public FastPayProductHolder(ViewGroup parent) {
		super(parent, R.layout.item_fastpay_info);
		itemLayout = (RelativeLayout) findView(R.id.ll_item_layout);
		labelImage = (ImageView) findView(R.id.iv_paylabel);
		nameText = (TextView) findView(R.id.tv_productname);
		priceText = (TextView) findView(R.id.tv_productprice);
		descText = (TextView) findView(R.id.tv_productfun);
	}

	@Override
	public void setData(Object o) {

		setModel((FastModel) o);

	}

	public void setSelectedState(int selectedState) {
		this.selectedState = selectedState;
	}

	public void setModel(FastModel product) {
		super.setData(product);
	}
}
