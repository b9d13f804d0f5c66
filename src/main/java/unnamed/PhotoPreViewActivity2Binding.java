/*
 * Connects the views of a PhotoPreViewActivity2 layout to the activity's fields in the ButterKnife
 * Unbinder style. The constructor looks up fourteen views by id in the given source and writes
 * each into the matching target field. unbind sets those same fields back to null and drops the
 * target, so the object can be unbound only once. No click listeners are attached here.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;

public class PhotoPreViewActivity2Binding<T extends PhotoPreViewActivity2> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType call fails when the id is missing from source or the view has
     * another type; the quoted field name goes into that error message.
     */
    public PhotoPreViewActivity2Binding(T target, Finder finder, Object source) {
        this.target = target;
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.layout_other = finder.findRequiredViewAsType(source, R.id.layout_other, "field 'layout_other'", RelativeLayout.class);
        // tvPager is bound as a RoundButton, so the layout's tv_pager view must have that type.
        target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
        target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        target.ivTopaccusationuser = finder.findRequiredViewAsType(source, R.id.iv_topaccusationuser, "field 'ivTopaccusationuser'", ImageView.class);
        target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
        target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
        target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
        target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
        target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
        target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
        target.ivTopmore = finder.findRequiredViewAsType(source, R.id.iv_topmore, "field 'ivTopmore'", ImageView.class);
        target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.rootView = null;
        target.layout_other = null;
        target.tvPager = null;
        target.ivTopback = null;
        target.ivTopaccusationuser = null;
        target.sbEvaluationno = null;
        target.tvEvaluationno = null;
        target.layoutEvaluationno = null;
        target.sbEvaluationok = null;
        target.tvEvaluationok = null;
        target.layoutEvaluationok = null;
        target.ivTopmore = null;
        target.rl_top = null;

        // Cleared last so that a later unbind call hits the check above.
        this.target = null;
    }
}
