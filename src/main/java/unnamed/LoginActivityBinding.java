/*
 * Binds seven views of the login layout onto a LoginActivity. The constructor looks up each view
 * by its R.id and stores it in the matching activity field, and unbind later clears those fields.
 * No click handlers are attached, so the binder holds only the target. Construct it before the
 * activity reads the fields, and call unbind just once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.login.ui.activity.LoginActivity;

public class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards, which marks the bindings as
     * released.
     */
    protected T target;

    public LoginActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Throws if source lacks the id or the view is not a RelativeLayout, and the quoted text
        // names the field in that error.
        target.activityLogin = finder.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", RelativeLayout.class);
        target.rlWxlogin = finder.findRequiredViewAsType(source, R.id.rl_wxlogin, "field 'rlWxlogin'", RelativeLayout.class);
        target.rlQqlogin = finder.findRequiredViewAsType(source, R.id.rl_qqlogin, "field 'rlQqlogin'", RelativeLayout.class);
        target.rlQuicklogin = finder.findRequiredViewAsType(source, R.id.rl_quicklogin, "field 'rlQuicklogin'", RelativeLayout.class);
        target.tvQuicklogin = finder.findRequiredViewAsType(source, R.id.tv_quicklogin, "field 'tvQuicklogin'", TextView.class);
        target.ivLoginbgtop = finder.findRequiredViewAsType(source, R.id.iv_loginbgtop, "field 'ivLoginbgtop'", ImageView.class);
        target.ivLoginbgdown = finder.findRequiredViewAsType(source, R.id.iv_loginbgdown, "field 'ivLoginbgdown'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reached on a second call, because the last line below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.activityLogin = null;
        target.rlWxlogin = null;
        target.rlQqlogin = null;
        target.rlQuicklogin = null;
        target.tvQuicklogin = null;
        target.ivLoginbgtop = null;
        target.ivLoginbgdown = null;

        this.target = null;
    }
}
