/*
 * Binds the profile detail views (tag flows, introduction, charm, connect rate, audio and video
 * prices, honors list) into the fragment's fields and gives the "more honors" view a debounced
 * click handler. That handler calls the fragment's onViewClicked with the clicked view. The
 * clickable view is also kept in this binder so unbind can null the fragment's fields and still
 * remove the listener; unbind works once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalInfoFragmentBinder<T extends PersonalInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's stvMorehonors field, which unbind nulls first, so the listener
   * can still be detached afterwards.
   */
  private View moreHonorsView;

  /**
   * target is final so the anonymous listener can capture it and call the fragment directly.
   */
  public PersonalInfoFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The two flow layouts are TagFlowLayout views; the lookup throws if the view at that id has
    // another type.
    target.info_flow_layout = finder.findRequiredViewAsType(source, R.id.info_flow_layout, "field 'info_flow_layout'", TagFlowLayout.class);
    target.tv_label_text = finder.findRequiredViewAsType(source, R.id.tv_label_text, "field 'tv_label_text'", TextView.class);
    target.label_flow_layout = finder.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'label_flow_layout'", TagFlowLayout.class);
    target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_charm_text = finder.findRequiredViewAsType(source, R.id.tv_charm_text, "field 'tv_charm_text'", TextView.class);
    target.tv_charm = finder.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.tv_connect_text = finder.findRequiredViewAsType(source, R.id.tv_connect_text, "field 'tv_connect_text'", TextView.class);
    target.tv_connect_rate = finder.findRequiredViewAsType(source, R.id.tv_connect_rate, "field 'tv_connect_rate'", TextView.class);
    target.tv_audio_price = finder.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tv_audio_price'", TextView.class);
    target.tv_video_price = finder.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tv_video_price'", TextView.class);
    target.ll_audio = finder.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.ll_video = finder.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    // Fetched once as a plain View, then castView checks it is a TextView for the field while the
    // same view receives the listener.
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", TextView.class);
    moreHonorsView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The honors list is an EasyRecyclerView; its adapter is not set here, so the fragment must
    // attach one after binding.
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binder that was already unbound, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.info_flow_layout = null;
    target.tv_label_text = null;
    target.label_flow_layout = null;
    target.tv_introduce = null;
    target.tv_charm_text = null;
    target.tv_charm = null;
    target.tv_connect_text = null;
    target.tv_connect_rate = null;
    target.tv_audio_price = null;
    target.tv_video_price = null;
    target.ll_audio = null;
    target.ll_video = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.layoutHonors = null;

    // Removing the listener releases the anonymous class and its captured fragment reference; this
    // must use the private field because stvMorehonors is already null.
    moreHonorsView.setOnClickListener(null);
    moreHonorsView = null;

    this.target = null;
  }
}
