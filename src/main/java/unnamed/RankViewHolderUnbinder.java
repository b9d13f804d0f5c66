/*
 * Connects ten view fields of a UserRankViewHolderK1 to the views found in source, and detaches
 * them on unbind. The holder's fields are written directly, so they stay filled until unbind nulls
 * each one and then forgets the target. The unbinder is single-use: a second unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserRankViewHolderK1;

public class RankViewHolderUnbinder<T extends UserRankViewHolderK1> implements Unbinder {

    protected T target;

    /**
     * Every id is required and checked against the declared class, so the layout behind source
     * must contain all ten views with matching types, or construction fails.
     */
    public RankViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.ll_age=finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
        target.iv_sex=finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_age=finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.iv_ranking=finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
        target.tv_ranking=finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        target.nickname=finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.tvRankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_rankcharmtitle, "field 'tvRankcharmtitle'", TextView.class);
        target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
        target.ivRankupdown=finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind has already run, and the exception makes a double unbind
        // visible instead of silently skipping it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cirheadpho = null;
        target.ll_age=null;
        target.iv_sex=null;
        target.tv_age=null;
        target.iv_ranking=null;
        target.tv_ranking=null;
        target.nickname=null;
        target.tvRankcharmtitle = null;
        target.tvRankcharmvalue = null;
        target.ivRankupdown=null;

        this.target = null;
    }
}
