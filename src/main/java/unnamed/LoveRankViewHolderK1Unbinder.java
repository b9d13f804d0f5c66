/*
 * Wires eight views from source into the fields of a UserLoveRankViewHolderK1 at construction and
 * clears them on unbind, following the Butter Knife binding shape. The constructor looks up each
 * id through the Finder and writes the typed view straight into the holder. unbind nulls the same
 * eight fields and then drops the target, so the unbinder can be used only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserLoveRankViewHolderK1;

public class LoveRankViewHolderK1Unbinder<T extends UserLoveRankViewHolderK1> implements Unbinder {

    protected T target;

    /**
     * Each lookup is required, so a source that lacks one of these ids, or holds a view of another
     * class there, makes the constructor fail instead of leaving a null field.
     */
    public LoveRankViewHolderK1Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", CircleImageView.class);
        target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", CircleImageView.class);
        target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
        target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
        target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
        target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        target.tv_fristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tv_fristrankcharmvalue'", TextView.class);
        target.tv_relationship = finder.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks an unbinder that has already run, so a second unbind throws instead
        // of being a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cirladyheadpho = null;
        target.cirmanheadpho = null;
        target.tvMannickname = null;
        target.tvLadynickname = null;
        target.iv_ranking = null;
        target.tv_ranking = null;
        target.tv_fristrankcharmvalue = null;
        target.tv_relationship = null;

        this.target = null;
    }
}
