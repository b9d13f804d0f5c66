/*
 * Binds eleven views of MyPhotoActivity from a source and clears them on unbind. No click
 * listeners are attached, so only the fields and the target reference need releasing. The
 * constructor must run first, and unbind can run once because it nulls target and checks it on
 * entry.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;

public class MyPhotoActivityBinding<T extends MyPhotoActivity> implements Unbinder {
  protected T target;

  public MyPhotoActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Here the field easyrecyclerview is bound as the support RecyclerView, not as
    // EasyRecyclerView as in MyAccessActivityBinding; the cast is checked against RecyclerView, so
    // a view of that class or a subclass under this id passes.
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", RecyclerView.class);
    target.tv_centertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tv_centertitle'", TextView.class);
    target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ll_hintcontent = finder.findRequiredViewAsType(source, R.id.ll_hintcontent, "field 'll_hintcontent'", LinearLayout.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_addphone = finder.findRequiredViewAsType(source, R.id.ll_addphone, "field 'll_addphone'", LinearLayout.class);
    target.rl_edit = finder.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.tv_move = finder.findRequiredViewAsType(source, R.id.tv_move, "field 'tv_move'", TextView.class);
    // tv_delete is the last lookup; a missing id earlier in the list throws before this line runs
    // and leaves this field and the ones after the failure unassigned.
    target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.easyrecyclerview = null;
    target.tv_centertitle = null;
    target.tvEdit = null;
    target.ll_hintcontent = null;
    target.iv_close = null;
    target.ll_empty = null;
    target.ll_addphone = null;
    target.rl_edit = null;
    target.tv_move = null;
    target.tv_delete = null;

    // Dropping the reference after the fields are nulled marks the binding as cleared for the
    // check at the top of unbind.
    this.target = null;
  }
}
