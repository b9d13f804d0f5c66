/*
 * Sizes grid cells so that header rows and footer rows span every column. Body items take one or
 * two columns, depending on their view type.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	private int spanCount;
	private BaseRecyclerAdapter2 adapter;
	private EasyRecyclerView recyclerView;

	public HeaderSpanSizeLookup(int spanCount, BaseRecyclerAdapter2 adapter, EasyRecyclerView recyclerView) {
		this.spanCount = spanCount;
		this.adapter = adapter;
		this.recyclerView = recyclerView;
	}

	@Override
	public int getSpanSize(int position) {
		if (adapter.getHeaderCount() != 0) {
			if (position < adapter.getHeaderCount()) {
				return spanCount;
			}
		}
		if (adapter.getFooterCount() != 0){
			// Example: with 2 headers and 10 items, position 12 gives past = 0, so it is the first
			// footer and spans the full width.
			int past = position - adapter.getHeaderCount() - adapter.getCount();
			if (past >= 0) {
				return spanCount;
			}
		}

		// View types 1 and 2 break out of the switch and take two columns. Every other type takes
		// one.
		switch (recyclerView.getAdapter().getItemViewType(position)) {
			case 1:break;
			case 2:break;

			default: return 1;
		}
		return 2;
	}
}
