/*
 * Binds the seven view fields of a UserLoveRankViewHolder from source when constructed and nulls
 * them on unbind, following the Butter Knife binding pattern. Construction must come first, and
 * unbind may run only once, because it clears target and any later call throws.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserLoveRankViewHolder;

public class LoveRankViewHolderUnbinder<T extends UserLoveRankViewHolder> implements Unbinder {

    protected T target;

    /**
     * Lookups go through findRequiredViewAsType, so a missing id or a view of the wrong class
     * fails here. rb_kaitong must be an AutofitTextView and rl_content a RelativeLayout.
     */
    public LoveRankViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", CircleImageView.class);
        target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", CircleImageView.class);
        target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
        target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
        target.tvFristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tvFristrankcharmvalue'", TextView.class);
        target.rb_kaitong=finder.findRequiredViewAsType(source,R.id.rb_kaitong,"field 'rb_kaitong'",AutofitTextView.class);
        target.rl_content=finder.findRequiredViewAsType(source,R.id.rl_content,"field 'rl_content'",RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cirladyheadpho = null;
        target.cirmanheadpho = null;
        target.tvMannickname = null;
        target.tvLadynickname = null;
        target.tvFristrankcharmvalue = null;
        target.rb_kaitong=null;
        target.rl_content=null;
        // Clearing target last is what lets the null check at the top of unbind detect a repeat
        // call.
        this.target = null;
    }
}
