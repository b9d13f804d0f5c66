/*
 * Connects the personal-info fragment's layout to its fields and sends clicks from four containers
 * to one handler. The constructor looks up each view by resource id in the source and assigns it
 * to the target fragment. Four of those views also get a debounced click listener that calls
 * target.onViewClicked. unbind reverses this: it clears every assigned field, detaches the four
 * listeners and drops the target, so each binding can be unbound only once.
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
import com.mm.michat.collect.fragment.BlinddatePersonalInfoFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the same binding serve the fragment or any subclass of it.
 */
public class BlinddatePersonalInfoBinding<T extends BlinddatePersonalInfoFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a second call.
   */
  protected T target;

  /**
   * The four clickable views are also kept here, apart from the target's fields, so unbind can
   * still reach them to detach their listeners after it has nulled those fields.
   */
  private View layoutHonorsView;

  private View llAddLabelView;

  private View llLabelView;

  private View layoutGiftsView;

  /**
   * The finder searches source for each id, so the view hierarchy must already be inflated. A
   * required view that is missing or of the wrong type makes the call throw, with the quoted
   * description naming the field in the message.
   */
  public BlinddatePersonalInfoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused as scratch for each of the four clickable lookups.
    View view;
    target.tvBirth = finder.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.llBirth = finder.findRequiredViewAsType(source, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    target.tvHigh = finder.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.llHigh = finder.findRequiredViewAsType(source, R.id.ll_high, "field 'llHigh'", LinearLayout.class);
    target.tvFeel = finder.findRequiredViewAsType(source, R.id.tv_feel, "field 'tvFeel'", TextView.class);
    target.llFeel = finder.findRequiredViewAsType(source, R.id.ll_feel, "field 'llFeel'", LinearLayout.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvLock = finder.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    target.llLock = finder.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    target.tvWant = finder.findRequiredViewAsType(source, R.id.tv_want, "field 'tvWant'", TextView.class);
    target.llWant = finder.findRequiredViewAsType(source, R.id.ll_want, "field 'llWant'", LinearLayout.class);
    target.tvSign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvVoiceMuch = finder.findRequiredViewAsType(source, R.id.tv_voice_much, "field 'tvVoiceMuch'", TextView.class);
    target.tvFaceMuch = finder.findRequiredViewAsType(source, R.id.tv_face_much, "field 'tvFaceMuch'", TextView.class);
    target.llMuch = finder.findRequiredViewAsType(source, R.id.ll_much, "field 'llMuch'", LinearLayout.class);
    target.labelFlowLayout = finder.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'labelFlowLayout'", TagFlowLayout.class);
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    // Lookup and cast are separate steps so the plain View can be stored for unbind and given the
    // listener. The description names both the field and the method so a failure shows which
    // binding broke.
    view = finder.findRequiredView(source, R.id.layout_honors, "field 'layoutHonors' and method 'onViewClicked'");
    target.layoutHonors = finder.castView(view, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    layoutHonorsView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once; target is final so the anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four containers share this handler, so it must tell them apart from v, for example
        // by its id.
        target.onViewClicked(v);
      }
    });
    target.llVoiceVog = finder.findRequiredViewAsType(source, R.id.ll_voice_vog, "field 'llVoiceVog'", LinearLayout.class);
    target.llFaceVog = finder.findRequiredViewAsType(source, R.id.ll_face_vog, "field 'llFaceVog'", LinearLayout.class);
    target.tvLabelText = finder.findRequiredViewAsType(source, R.id.tv_label_text, "field 'tvLabelText'", TextView.class);
    // Same lookup, cast, store and listen sequence as for the honors layout.
    view = finder.findRequiredView(source, R.id.ll_add_label, "field 'llAddLabel' and method 'onViewClicked'");
    target.llAddLabel = finder.castView(view, R.id.ll_add_label, "field 'llAddLabel'", LinearLayout.class);
    llAddLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern again; the target field keeps its underscore name.
    view = finder.findRequiredView(source, R.id.ll_label, "field 'll_label' and method 'onViewClicked'");
    target.ll_label = finder.castView(view, R.id.ll_label, "field 'll_label'", LinearLayout.class);
    llLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fourth and last clickable container, wired the same way.
    view = finder.findRequiredView(source, R.id.layout_gifts, "field 'layout_gifts' and method 'onViewClicked'");
    target.layout_gifts = finder.castView(view, R.id.layout_gifts, "field 'layout_gifts'", LinearLayout.class);
    layoutGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The gift list only gets its field set; it has no listener here.
    target.easyrectclerview_gift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerview_gift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the fragment from holding views after its view hierarchy is gone.
    target.tvBirth = null;
    target.llBirth = null;
    target.tvHigh = null;
    target.llHigh = null;
    target.tvFeel = null;
    target.llFeel = null;
    target.tvWork = null;
    target.llWork = null;
    target.tvLock = null;
    target.llLock = null;
    target.tvWant = null;
    target.llWant = null;
    target.tvSign = null;
    target.tvVoiceMuch = null;
    target.tvFaceMuch = null;
    target.llMuch = null;
    target.labelFlowLayout = null;
    target.easyrectclerviewHonors = null;
    target.layoutHonors = null;
    target.llVoiceVog = null;
    target.llFaceVog = null;
    target.tvLabelText = null;
    target.llAddLabel = null;
    target.ll_label = null;
    target.layout_gifts = null;
    target.easyrectclerview_gift = null;

    // Each listener captures target, so removing it keeps the fragment from staying reachable
    // through views that outlive this binding.
    layoutHonorsView.setOnClickListener(null);
    layoutHonorsView = null;
    llAddLabelView.setOnClickListener(null);
    llAddLabelView = null;
    llLabelView.setOnClickListener(null);
    llLabelView = null;
    layoutGiftsView.setOnClickListener(null);
    layoutGiftsView = null;

    // Cleared last, which marks the binding as spent for the check above.
    this.target = null;
  }
}
