/*
 * Butterknife-style view binder for TrendShareNewBottomDialog. The constructor finds each required
 * view in source, stores it in the target's fields and routes the clicks of seven row layouts to
 * target.onViewClicked. unbind reverses this: it nulls every field it set, detaches the seven
 * listeners it kept hold of and drops the target. It can run only once. The target's fields stay
 * valid only between construction and unbind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.share.TrendShareNewBottomDialog;

public class ShareDialogBinding<T extends TrendShareNewBottomDialog> implements Unbinder {
  protected T target;

  /**
   * The seven clickable row views are kept here only so that unbind can remove their listeners.
   */
  private View wechatView;

  private View weixinCircleView;

  private View qqView;

  private View qzoneView;

  private View jubaoView;

  private View boredView;

  private View deleteView;

  /**
   * Views are looked up in source, the object passed in, through finder. Per Butterknife, a
   * required view that is absent makes findRequiredView throw, and the quoted description names
   * the field in that error.
   */
  public ShareDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.shareWx = finder.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", ImageView.class);
    // The wechat row is looked up once as a plain View, then cast to RelativeLayout for the field.
    // The uncast reference is kept for unbind.
    View findRequiredView = finder.findRequiredView(source, R.id.mRlWechat, "field 'mRlWechat' and method 'onViewClicked'");
    target.mRlWechat = finder.castView(findRequiredView, R.id.mRlWechat, "field 'mRlWechat'", RelativeLayout.class);
    this.wechatView = findRequiredView;
    // Every row uses the same target.onViewClicked(view), so the target tells the rows apart by
    // the clicked view. The debouncing listener collapses rapid repeated clicks into one call.
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.shareWxTimeline = finder.findRequiredViewAsType(source, R.id.share_wx_timeline, "field 'shareWxTimeline'", ImageView.class);
    // The mRlWeixinCircle row, paired with the share_wx_timeline icon, follows the same find,
    // cast, keep and listen steps.
    View findRequiredView2 = finder.findRequiredView(source, R.id.mRlWeixinCircle, "field 'mRlWeixinCircle' and method 'onViewClicked'");
    target.mRlWeixinCircle = finder.castView(findRequiredView2, R.id.mRlWeixinCircle, "field 'mRlWeixinCircle'", RelativeLayout.class);
    this.weixinCircleView = findRequiredView2;
    findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.shareQq = finder.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", ImageView.class);
    // The mRlQQ row, paired with the share_qq icon, follows the same steps.
    View findRequiredView3 = finder.findRequiredView(source, R.id.mRlQQ, "field 'mRlQQ' and method 'onViewClicked'");
    target.mRlQQ = finder.castView(findRequiredView3, R.id.mRlQQ, "field 'mRlQQ'", RelativeLayout.class);
    this.qqView = findRequiredView3;
    findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.shareQzone = finder.findRequiredViewAsType(source, R.id.share_qzone, "field 'shareQzone'", ImageView.class);
    // The mRlQzone row, paired with the share_qzone icon.
    View findRequiredView4 = finder.findRequiredView(source, R.id.mRlQzone, "field 'mRlQzone' and method 'onViewClicked'");
    target.mRlQzone = finder.castView(findRequiredView4, R.id.mRlQzone, "field 'mRlQzone'", RelativeLayout.class);
    this.qzoneView = findRequiredView4;
    findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivJubao = finder.findRequiredViewAsType(source, R.id.iv_jubao, "field 'ivJubao'", ImageView.class);
    // The layout_jubao row; its field name is layoutJubao, not the resource id.
    View findRequiredView5 = finder.findRequiredView(source, R.id.layout_jubao, "field 'layoutJubao' and method 'onViewClicked'");
    target.layoutJubao = finder.castView(findRequiredView5, R.id.layout_jubao, "field 'layoutJubao'", RelativeLayout.class);
    this.jubaoView = findRequiredView5;
    findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivBored = finder.findRequiredViewAsType(source, R.id.iv_bored, "field 'ivBored'", ImageView.class);
    // The layout_bored row, stored as layoutBored.
    View findRequiredView6 = finder.findRequiredView(source, R.id.layout_bored, "field 'layoutBored' and method 'onViewClicked'");
    target.layoutBored = finder.castView(findRequiredView6, R.id.layout_bored, "field 'layoutBored'", RelativeLayout.class);
    this.boredView = findRequiredView6;
    findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // layoutShare and ivDelete are bound without click listeners, so unbind only nulls them.
    target.layoutShare = finder.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // The layout_delete row is the seventh and last clickable view.
    View findRequiredView7 = finder.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
    target.layoutDelete = finder.castView(findRequiredView7, R.id.layout_delete, "field 'layoutDelete'", RelativeLayout.class);
    this.deleteView = findRequiredView7;
    findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the target's fields before the kept views, then clears target. A second call finds
   * target null and throws.
   */
  public void unbind() {
    T t = this.target;
    if (t != null) {
      t.shareWx = null;
      t.mRlWechat = null;
      t.shareWxTimeline = null;
      t.mRlWeixinCircle = null;
      t.shareQq = null;
      t.mRlQQ = null;
      t.shareQzone = null;
      t.mRlQzone = null;
      t.ivJubao = null;
      t.layoutJubao = null;
      t.ivBored = null;
      t.layoutBored = null;
      t.layoutShare = null;
      t.ivDelete = null;
      t.layoutDelete = null;
      // Setting a null listener stops these views from calling into a dialog that is no longer
      // bound.
      this.wechatView.setOnClickListener(null);
      this.wechatView = null;
      this.weixinCircleView.setOnClickListener(null);
      this.weixinCircleView = null;
      this.qqView.setOnClickListener(null);
      this.qqView = null;
      this.qzoneView.setOnClickListener(null);
      this.qzoneView = null;
      this.jubaoView.setOnClickListener(null);
      this.jubaoView = null;
      this.boredView.setOnClickListener(null);
      this.boredView = null;
      this.deleteView.setOnClickListener(null);
      this.deleteView = null;
      this.target = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
