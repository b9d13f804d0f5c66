/*
 * Binds the views of a FragmentforTurntableMain layout into the fragment's fields and later
 * releases them. The constructor looks up each view id in source through the ButterKnife Finder
 * and assigns it to the matching field of target, which is kept for unbind. unbind nulls the same
 * fields and then drops target, so bind and unbind must be paired one to one: a second unbind
 * throws instead of silently doing nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.liveroom.view.CornersWebView;

/**
 * Generic over the fragment type so a subclass of FragmentforTurntableMain can reuse the same
 * bindings.
 */
public class TurntableMainViewBinder<T extends FragmentforTurntableMain> implements Unbinder {
    /**
     * Null after unbind; that null is what the guard in unbind tests.
     */
    protected T target;
    public TurntableMainViewBinder(T target, Finder finder, Object source) {
        // target is stored before any lookup; if a lookup throws, the fields already assigned stay
        // set and the constructor never completes.
        this.target = target;
        // Each lookup is required: ButterKnife raises an error naming the quoted field when the id
        // is absent from source or the view has another type, so a layout change that drops or
        // retypes one of these ids fails here at bind time.
        target.layout_total_bg = finder.findRequiredViewAsType(source, R.id.layout_total_bg, "field 'layout_total_bg'", RelativeLayout.class);
        target.layout_main_total = finder.findRequiredViewAsType(source, R.id.layout_main_total, "field 'layout_main_total'", RelativeLayout.class);
        target.iv_show_info = finder.findRequiredViewAsType(source, R.id.iv_show_info, "field 'iv_show_info'", ImageView.class);
        // The tab layout and the pager are bound side by side; nothing here connects them.
        target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.view_progress = finder.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", ProgressBar.class);
        // Coupon-count row and its text, bound separately from the coupon area further down.
        target.layout_mycoupon_turntimes = finder.findRequiredViewAsType(source, R.id.layout_mycoupon_turntimes, "field 'layout_mycoupon_turntimes'", LinearLayout.class);
        target.tv_mycoupon_left = finder.findRequiredViewAsType(source, R.id.tv_mycoupon_left, "field 'tv_mycoupon_left'", TextView.class);
        // Card view group: gift image, name, price and description.
        target.layout_cardview = finder.findRequiredViewAsType(source, R.id.layout_cardview, "field 'layout_cardview'", RelativeLayout.class);
        target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
        // This id comes from cn.smssdk.gui.R rather than the app's R, so the layout must hold a
        // view with that library's tv_name id.
        target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // Quantity labels for 1, 10 and 100, then the text input and its send button.
        target.tv_num1 = finder.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
        target.tv_num10 = finder.findRequiredViewAsType(source, R.id.tv_num10, "field 'tv_num10'", TextView.class);
        target.tv_num100 = finder.findRequiredViewAsType(source, R.id.tv_num100, "field 'tv_num100'", TextView.class);
        target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
        target.layout_close = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layout_close'", LinearLayout.class);
        // Game-info panel: back button, container, a CornersWebView for the page, its progress bar
        // and an error view.
        target.iv_back_game_info = finder.findRequiredViewAsType(source, R.id.iv_back_game_info, "field 'iv_back_game_info'", ImageView.class);
        target.layout_game_info = finder.findRequiredViewAsType(source, R.id.layout_game_info, "field 'layout_game_info'", LinearLayout.class);
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", CornersWebView.class);
        target.progress_bar_webinfo = finder.findRequiredViewAsType(source, R.id.progress_bar_webinfo, "field 'progress_bar_webinfo'", ProgressBar.class);
        // Bound with findRequiredView, so only presence is checked and the field gets a plain View
        // with no cast.
        target.view_error_webinfo = finder.findRequiredView(source, R.id.view_error_webinfo, "field 'view_error_webinfo'");
        // Award-list panel and my-list panel follow the same pattern: back button, LinearLayout
        // container and an EasyRecyclerView.
        target.iv_back_awardlist = finder.findRequiredViewAsType(source, R.id.iv_back_awardlist, "field 'iv_back_awardlist'", ImageView.class);
        target.layout_awardlist = finder.findRequiredViewAsType(source, R.id.layout_awardlist, "field 'layout_awardlist'", LinearLayout.class);
        target.recycler_awardlist = finder.findRequiredViewAsType(source, R.id.recycler_awardlist, "field 'recycler_awardlist'", EasyRecyclerView.class);
        target.iv_back_mylist = finder.findRequiredViewAsType(source, R.id.iv_back_mylist, "field 'iv_back_mylist'", ImageView.class);
        target.layout_mylist = finder.findRequiredViewAsType(source, R.id.layout_mylist, "field 'layout_mylist'", LinearLayout.class);
        target.recycler_mylist = finder.findRequiredViewAsType(source, R.id.recycler_mylist, "field 'recycler_mylist'", EasyRecyclerView.class);
        // Right-side layout and its two entries, named after the two lists above.
        target.layout_total_right = finder.findRequiredViewAsType(source, R.id.layout_total_right, "field 'layout_total_right'", RelativeLayout.class);
        target.layout_right_mylist = finder.findRequiredViewAsType(source, R.id.layout_right_mylist, "field 'layout_right_mylist'", LinearLayout.class);
        target.layout_right_awardlist = finder.findRequiredViewAsType(source, R.id.layout_right_awardlist, "field 'layout_right_awardlist'", LinearLayout.class);
        // Send-result panel: container, close row, send-again text and a plain RecyclerView,
        // unlike the EasyRecyclerView lists.
        target.layout_send_result = finder.findRequiredViewAsType(source, R.id.layout_send_result, "field 'layout_send_result'", RelativeLayout.class);
        target.layout_result_close = finder.findRequiredViewAsType(source, R.id.layout_result_close, "field 'layout_result_close'", LinearLayout.class);
        target.tv_send_again = finder.findRequiredViewAsType(source, R.id.tv_send_again, "field 'tv_send_again'", TextView.class);
        target.recycle_reslut = finder.findRequiredViewAsType(source, R.id.recycle_reslut, "field 'recycle_reslut'", RecyclerView.class);
        // Coupon area with gold number, gold name and get-coupon text.
        target.layout_mycoupon = finder.findRequiredViewAsType(source, R.id.layout_mycoupon, "field 'layout_mycoupon'", RelativeLayout.class);
        target.tv_mycoupon = finder.findRequiredViewAsType(source, R.id.tv_mycoupon, "field 'tv_mycoupon'", TextView.class);
        target.tv_goldnum = finder.findRequiredViewAsType(source, R.id.tv_goldnum, "field 'tv_goldnum'", TextView.class);
        target.tv_goldname = finder.findRequiredViewAsType(source, R.id.tv_goldname, "field 'tv_goldname'", TextView.class);
        target.tv_get_coupon = finder.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tv_get_coupon'", TextView.class);
        // Turn options come in 1, 10 and 50, while the quantity labels above use 1, 10 and 100;
        // each option has its own layout, upper label and lower label.
        target.layout_turn1 = finder.findRequiredViewAsType(source, R.id.layout_turn1, "field 'layout_turn1'", LinearLayout.class);
        target.layout_turn10 = finder.findRequiredViewAsType(source, R.id.layout_turn10, "field 'layout_turn10'", LinearLayout.class);
        target.layout_turn50 = finder.findRequiredViewAsType(source, R.id.layout_turn50, "field 'layout_turn50'", LinearLayout.class);
        target.tv_up_zhuan1 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan1, "field 'tv_up_zhuan1'", TextView.class);
        target.tv_up_zhuan10 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan10, "field 'tv_up_zhuan10'", TextView.class);
        target.tv_up_zhuan50 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan50, "field 'tv_up_zhuan50'", TextView.class);
        target.tv_down_quan1 = finder.findRequiredViewAsType(source, R.id.tv_down_quan1, "field 'tv_down_quan1'", TextView.class);
        target.tv_down_quan10 = finder.findRequiredViewAsType(source, R.id.tv_down_quan10, "field 'tv_down_quan10'", TextView.class);
        target.tv_down_quan50 = finder.findRequiredViewAsType(source, R.id.tv_down_quan50, "field 'tv_down_quan50'", TextView.class);
        // Marquee view, then a second error view bound as a plain View like view_error_webinfo.
        target.marqueeview = finder.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeview'", MarqueeView.class);
        target.view_error_luckwheel = finder.findRequiredView(source, R.id.view_error_luckwheel, "field 'view_error_luckwheel'");
    }

    @Override
    public void unbind() {
        // Reads the field once so the check below runs before anything is cleared.
        T target = this.target;
        // After the first unbind target is null, so a second call throws IllegalStateException
        // instead of touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Every field set in the constructor is nulled here in the same order, so the fragment
        // keeps none of these view references after unbind; nulling drops the reference only and
        // removes no view, and a field added to the constructor needs its own line here too.
        target.layout_total_bg = null;
        target.layout_main_total = null;
        target.iv_show_info = null;
        target.commonTabLayout = null;
        target.iv_right = null;
        target.viewPager = null;
        target.view_progress = null;
        target.layout_mycoupon_turntimes = null;
        target.tv_mycoupon_left = null;
        target.layout_cardview = null;
        target.iv_gift = null;
        target.tv_name = null;
        target.tv_price = null;
        target.tv_desc = null;
        target.tv_num1 = null;
        target.tv_num10 = null;
        target.tv_num100 = null;
        target.edit = null;
        target.tv_send = null;
        target.layout_close = null;
        target.iv_back_game_info = null;
        target.layout_game_info = null;
        target.web_view = null;
        target.progress_bar_webinfo = null;
        target.view_error_webinfo = null;
        target.iv_back_awardlist = null;
        target.layout_awardlist = null;
        target.recycler_awardlist = null;
        target.iv_back_mylist = null;
        target.layout_mylist = null;
        target.recycler_mylist = null;
        target.layout_total_right = null;
        target.layout_right_mylist = null;
        target.layout_right_awardlist = null;
        target.layout_send_result = null;
        target.layout_result_close = null;
        target.tv_send_again = null;
        target.recycle_reslut = null;
        target.layout_mycoupon = null;
        target.tv_mycoupon = null;
        target.tv_goldnum = null;
        target.tv_goldname = null;
        target.tv_get_coupon = null;
        target.layout_turn1 = null;
        target.layout_turn10 = null;
        target.layout_turn50 = null;
        target.tv_up_zhuan1 = null;
        target.tv_up_zhuan10 = null;
        target.tv_up_zhuan50 = null;
        target.tv_down_quan1 = null;
        target.tv_down_quan10 = null;
        target.tv_down_quan50 = null;
        target.marqueeview = null;
        target.view_error_luckwheel = null;
        // Cleared last, after the fields, which arms the guard above for any later call.
        this.target = null;
    }
}
