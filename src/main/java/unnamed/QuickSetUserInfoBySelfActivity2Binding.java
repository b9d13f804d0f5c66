/*
 * Binds the views of a QuickSetUserInfoBySelfActivity2 profile form to the activity's fields and
 * routes seven of them to the activity's onViewClicked. For each clickable view the constructor
 * finds the view, casts it into the target field, keeps it in a private field and attaches a
 * DebouncingOnClickListener. unbind nulls the target fields first, then detaches each stored
 * listener, then drops the target. The stored view fields let unbind reach the clicked views after
 * the target fields are already null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;

public class QuickSetUserInfoBySelfActivity2Binding<T extends QuickSetUserInfoBySelfActivity2> implements Unbinder {
    /**
     * Set once in the constructor and cleared at the end of unbind; null means the bindings are
     * gone.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener; the target's ivHeadpho field is nulled before
     * that happens.
     */
    private View headphoView;
    private View addheadphoView;
    private View birthdayView;
    private View areaView;
    private View memotextView;
    private View labelView;
    private View commitView;

    /**
     * target is final so the anonymous listeners can call it. Every listener forwards to the same
     * onViewClicked, so that method has to tell the views apart by the view it receives.
     */
    public QuickSetUserInfoBySelfActivity2Binding(final T target, Finder finder, Object source) {
        this.target = target;

        target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
        View view;
        // findRequiredView fails on a missing id, and castView then fails if the view is not a
        // CircleImageView; the quoted text names the field and method in those errors.
        view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
        target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
        headphoView = view;
        // DebouncingOnClickListener turns aside rapid repeat clicks before doClick runs, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
        target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
        addheadphoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id is resolved from the cn.smssdk.gui R class, not the app's R, so the layout must
        // hold a view with that id.
        target.etNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.et_nickname, "field 'etNickname'", EditText.class);
        // Bound without a click listener; only the birthday, area, memotext, label, commit,
        // headpho and addheadpho views get one.
        target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
        // The stv* fields hold display text, while the layout_* row that contains each one takes
        // the click.
        target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClicked'");
        target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onViewClicked'");
        target.layoutArea = finder.castView(view, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_memotext, "field 'layoutMemotext' and method 'onViewClicked'");
        target.layoutMemotext = finder.castView(view, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
        memotextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stvLabel = finder.findRequiredViewAsType(source, R.id.stv_label, "field 'stvLabel'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onViewClicked'");
        target.layoutLabel = finder.castView(view, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
        labelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rbCommit is bound as a TextView and is the last of the seven views routed to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
        target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llContent = null;
        target.ivHeadpho = null;
        target.addheadpho = null;
        target.etNickname = null;
        target.layoutNickname = null;
        target.stvBirthday = null;
        target.layoutBirthday = null;
        target.stvArea = null;
        target.layoutArea = null;
        target.stvMemotext = null;
        target.layoutMemotext = null;
        target.stvLabel = null;
        target.layoutLabel = null;
        target.rbCommit = null;

        // Each stored view is still non-null here because the constructor set all seven; removing
        // the listener breaks the view's reference back to the target.
        headphoView.setOnClickListener(null);
        headphoView = null;
        addheadphoView.setOnClickListener(null);
        addheadphoView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        memotextView.setOnClickListener(null);
        memotextView = null;
        labelView.setOnClickListener(null);
        labelView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        // Cleared last so any repeated unbind hits the check at the top.
        this.target = null;
    }
}
