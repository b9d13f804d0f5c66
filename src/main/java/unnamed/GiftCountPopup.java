package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The gift count choices of a gift panel (the system parameters' seng_gift_num), shown as a list
 * beside the count row; a tapped row is handed to the listener with the list's adapter.
 */
public class GiftCountPopup extends BasePopupWindow {

    /** Told which count row was tapped; adapter.getData().get(position) is its ChooseGiftCountBean. */
    public interface OnItemClickListener extends BaseRecyclerAdapter.OnItemClickListener {
    }

    /** Told which count row was tapped; adapter.getData().get(position) is its ChooseGiftCountBean. */
    public interface OnCountSelectedListener extends BaseRecyclerAdapter.OnItemClickListener {
    }

    private RecyclerView list;
    private GiftCountAdapter adapter;

    public GiftCountPopup(Context context, List<SysParamBean.ChooseGiftCountBean> counts) {
        super(context);
        // The count row sits at the bottom of the gift panels, so the list opens above it unless
        // there is no room there.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
        setAutoLocatePopup(true);
        adapter = new GiftCountAdapter(R.layout.item_gift_count, counts);
        list.setAdapter(adapter);
    }

    /** The popup is just the list of counts, one row (count and its meaning) per choice. */
    @Override
    public View onCreateContentView() {
        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setBackgroundColor(Color.WHITE);
        return list;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnCountSelectedListener(OnCountSelectedListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void showAt(View anchor) {
        showPopupWindow(anchor);
    }

    public void showBelow(View anchor) {
        showPopupWindow(anchor);
    }
}
