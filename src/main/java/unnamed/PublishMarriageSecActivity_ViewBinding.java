package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of PublishMarriageSecActivity that it marks with @BindView and its @OnClick handlers. */
public class PublishMarriageSecActivity_ViewBinding<T extends PublishMarriageSecActivity> implements Unbinder {
  protected T target;
  private View viewtv_pre;
  private View viewlayout_xo_time;
  private View viewtv_next;
  private View viewlayout_emotion;

  public PublishMarriageSecActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewtv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_xo_time, "field 'layout_xo_time' and method 'onViewClick'");
    target.layout_xo_time = finder.castView(view, R.id.layout_xo_time, "field 'layout_xo_time'", RelativeLayout.class);
    viewlayout_xo_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_xo = finder.findRequiredViewAsType(source, R.id.tv_xo, "field 'tv_xo'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_emotion, "field 'layoutEmotion' and method 'onViewClick'");
    target.layoutEmotion = finder.castView(view, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
    viewlayout_emotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_pre, "method 'onViewClick'");
    viewtv_pre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tv_name = null;
    target.tv_next = null;
    target.layout_xo_time = null;
    target.tv_xo = null;
    target.layoutEmotion = null;
    target.tvEmotion = null;

    viewtv_pre.setOnClickListener(null);
    viewtv_pre = null;
    viewlayout_xo_time.setOnClickListener(null);
    viewlayout_xo_time = null;
    viewtv_next.setOnClickListener(null);
    viewtv_next = null;
    viewlayout_emotion.setOnClickListener(null);
    viewlayout_emotion = null;

    this.target = null;
  }
}
