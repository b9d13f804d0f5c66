/*
 * Binds the tailor gift screen's title bar, gift list and delete-mode controls to the activity's
 * fields, and routes taps on five of them to onViewClicked through debounced listeners. The
 * constructor keeps each clickable view in its own private field, so unbind can detach that view's
 * listener after nulling the 14 activity fields. unbind may run once, because the cleared target
 * makes a second call throw.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;

public class PersonalTailorGiftActivityBinding<T extends PersonalTailorGiftActivity> implements Unbinder {
    protected T target;

    /**
     * Raw references to the five clickable views. unbind needs them because it nulls target's
     * typed fields first.
     */
    private View ivTopbackView;

    private View tvDeleteView;

    private View rlAddgiftView;

    private View tvCommitdeleteView;

    private View tvCancleView;

    /**
     * target is final so the listeners can capture it. A missing id or a wrong view class throws
     * IllegalStateException naming the field, leaving earlier bindings in place.
     */
    public PersonalTailorGiftActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        View view;
        // The view is looked up untyped and then cast, so one View object serves as field value,
        // stored reference and listener host.
        view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
        target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        ivTopbackView = view;
        // The debounce flag inside DebouncingOnClickListener is shared by every instance. After
        // one tap on any of these five views, further taps are dropped until the main thread runs
        // the posted re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onViewClicked and pass the tapped view, which
                // is how the handler learns where the tap came from.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        target.ivGiftexplain = finder.findRequiredViewAsType(source, R.id.iv_giftexplain, "field 'ivGiftexplain'", ImageView.class);
        target.giftrecycleyview = finder.findRequiredViewAsType(source, R.id.giftrecycleyview, "field 'giftrecycleyview'", EasyRecyclerView.class);
        target.llGiftlist = finder.findRequiredViewAsType(source, R.id.ll_giftlist, "field 'llGiftlist'", LinearLayout.class);
        // rl_addgift is clickable as a whole layout; the items of giftrecycleyview above get no
        // listener from this class.
        view = finder.findRequiredView(source, R.id.rl_addgift, "field 'rlAddgift' and method 'onViewClicked'");
        target.rlAddgift = finder.castView(view, R.id.rl_addgift, "field 'rlAddgift'", RelativeLayout.class);
        rlAddgiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cbSelectcount and tvSelectcount are plain fields; in this group only tv_commitdelete and
        // tv_cancle below react to taps.
        target.cbSelectcount = finder.findRequiredViewAsType(source, R.id.cb_selectcount, "field 'cbSelectcount'", CheckBox.class);
        target.tvSelectcount = finder.findRequiredViewAsType(source, R.id.tv_selectcount, "field 'tvSelectcount'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_commitdelete, "field 'tvCommitdelete' and method 'onViewClicked'");
        target.tvCommitdelete = finder.castView(view, R.id.tv_commitdelete, "field 'tvCommitdelete'", TextView.class);
        tvCommitdeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlDeletestate = finder.findRequiredViewAsType(source, R.id.rl_deletestate, "field 'rlDeletestate'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlAddtailorgift = finder.findRequiredViewAsType(source, R.id.rl_addtailorgift, "field 'rlAddtailorgift'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run. Throwing IllegalStateException here gives a
        // clear error instead of a NullPointerException on the fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvCentertitle = null;
        target.ivTopback = null;
        target.tvDelete = null;
        target.rlTitlebar = null;
        target.ivGiftexplain = null;
        target.giftrecycleyview = null;
        target.llGiftlist = null;
        target.rlAddgift = null;
        target.cbSelectcount = null;
        target.tvSelectcount = null;
        target.tvCommitdelete = null;
        target.rlDeletestate = null;
        target.tvCancle = null;
        target.rlAddtailorgift = null;

        // Removing each listener drops its captured reference to target, so the views stop holding
        // the activity.
        ivTopbackView.setOnClickListener(null);
        ivTopbackView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        rlAddgiftView.setOnClickListener(null);
        rlAddgiftView = null;
        tvCommitdeleteView.setOnClickListener(null);
        tvCommitdeleteView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;

        // target is set to null last, after every field is cleared, so the guard above fires only
        // for a call that follows a complete unbind.
        this.target = null;
    }
}
