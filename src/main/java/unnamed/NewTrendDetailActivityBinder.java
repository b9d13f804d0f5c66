/*
 * Finds views by resource id in source and assigns them to fields of a NewTrendDetailActivity, and
 * sends clicks on sixteen of them to the activity's onViewClick(View). For each clickable view the
 * constructor keeps the same View object in a field of this binder as well as in the target's
 * field. unbind() undoes the work in three steps: it nulls the 36 target fields, removes every
 * listener through the binder's own fields, and finally drops the target. The constructor must
 * have finished before unbind() is called, and unbind() works only once per binder.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * T is bounded by NewTrendDetailActivity so the constructor can write that class's view fields and
 * call its onViewClick directly, and a subclass of the activity can be bound by the same code.
 */
public class NewTrendDetailActivityBinder<T extends NewTrendDetailActivity> implements Unbinder {
  /**
   * The bound activity, set in the constructor; unbind() resets it to null and treats null as the
   * marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here as well as on the target, so unbind() can still reach it to
   * remove the listener after the target's field has been nulled; mainContentView is the same
   * object as target.mainContent.
   */
  private View mainContentView;

  private View ivTopbackView;

  private View cirheadphoView;

  private View layoutInfoView;

  private View arbFollowView;

  private View rlMoreactiionView;

  private View trendVideoViewView;

  private View layoutSayhellowView;

  private View tvSayhellowView;

  private View layoutDiscussView;

  private View tvDiscussCountView;

  private View layoutEvaluationokView;

  private View sbEvaluationokView;

  private View tvEvaluationokView;

  /**
   * ivSayhellowView and ivDiscussicView have no matching field on the target, so these binder
   * fields are the only references kept to those two views.
   */
  private View ivSayhellowView;

  private View ivDiscussicView;

  /**
   * Lookups run one after another; findRequiredView, castView and findRequiredViewAsType throw
   * IllegalStateException, quoting the description string, when an id is absent from source or the
   * view has the wrong class. A throw partway through leaves the earlier fields assigned and their
   * listeners attached, and no binder is returned to unbind them.
   */
  public NewTrendDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every clickable view: the untyped View is held long enough to be cast into the
    // target field, saved in a binder field and given a listener.
    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // Clickable views take two steps: findRequiredView returns the plain View, then castView
    // checks it against CoordinatorLayout before the assignment. The description names both the
    // field and the method, so an error message points at either binding.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent' and method 'onViewClick'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    mainContentView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts after
    // the previous click has run, so a rapid double tap reaches onViewClick once. The anonymous
    // class captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners forward to this one method with the clicked view, so onViewClick
        // has to tell the sources apart from that argument, for example by its id.
        target.onViewClick(p0);
      }
    });
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClick'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.cirheadpho, "field 'cirheadpho' and method 'onViewClick'");
    target.cirheadpho = finder.castView(view, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    cirheadphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivUsergader = finder.findRequiredViewAsType(source, R.id.iv_usergader, "field 'ivUsergader'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onViewClick'");
    target.layoutInfo = finder.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llNickname = finder.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    // This id, and tv_title below, resolve through cn.smssdk.gui.R, not com.mm.michat.R; the
    // lookup succeeds only if that constant equals the id of the view in the layout being
    // searched.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvUseronliontimeinfo = finder.findRequiredViewAsType(source, R.id.tv_useronliontimeinfo, "field 'tvUseronliontimeinfo'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.arb_follow, "field 'arbFollow' and method 'onViewClick'");
    target.arbFollow = finder.castView(view, R.id.arb_follow, "field 'arbFollow'", TextView.class);
    arbFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvFollowhint = finder.findRequiredViewAsType(source, R.id.tv_followhint, "field 'tvFollowhint'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_moreactiion, "field 'rlMoreactiion' and method 'onViewClick'");
    target.rlMoreactiion = finder.castView(view, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
    rlMoreactiionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Typed as CollapsibleTextView, so a plain TextView carrying this id is rejected with an
    // IllegalStateException.
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    // The video view is both a target field and a click source, so a click on it reaches
    // onViewClick like the other controls.
    view = finder.findRequiredView(source, R.id.trendvideo_view, "field 'trendVideoView' and method 'onViewClick'");
    target.trendVideoView = finder.castView(view, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
    trendVideoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", RelativeLayout.class);
    target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
    target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
    target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
    target.ivSegmentationline = finder.findRequiredViewAsType(source, R.id.iv_segmentationline, "field 'ivSegmentationline'", ImageView.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.layout_sayhellow, "field 'layoutSayhellow' and method 'onViewClick'");
    target.layoutSayhellow = finder.castView(view, R.id.layout_sayhellow, "field 'layoutSayhellow'", RelativeLayout.class);
    layoutSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sayhellow, "field 'tvSayhellow' and method 'onViewClick'");
    target.tvSayhellow = finder.castView(view, R.id.tv_sayhellow, "field 'tvSayhellow'", AppCompatTextView.class);
    tvSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_discuss, "field 'layoutDiscuss' and method 'onViewClick'");
    target.layoutDiscuss = finder.castView(view, R.id.layout_discuss, "field 'layoutDiscuss'", RelativeLayout.class);
    layoutDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discuss_count, "field 'tvDiscussCount' and method 'onViewClick'");
    target.tvDiscussCount = finder.castView(view, R.id.tv_discuss_count, "field 'tvDiscussCount'", AppCompatTextView.class);
    tvDiscussCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_evaluationok, "field 'layoutEvaluationok' and method 'onViewClick'");
    target.layoutEvaluationok = finder.castView(view, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    layoutEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_evaluationok, "field 'sbEvaluationok' and method 'onViewClick'");
    target.sbEvaluationok = finder.castView(view, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    sbEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluationok, "field 'tvEvaluationok' and method 'onViewClick'");
    target.tvEvaluationok = finder.castView(view, R.id.tv_evaluationok, "field 'tvEvaluationok'", AppCompatTextView.class);
    tvEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views bound only by type, such as these last three, need no binder field, because unbind()
    // has nothing to do with them except null the target's field.
    target.tvDiscusstitle = finder.findRequiredViewAsType(source, R.id.tv_discusstitle, "field 'tvDiscusstitle'", AppCompatTextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.diskeyboard = finder.findRequiredViewAsType(source, R.id.diskeyboard, "field 'diskeyboard'", DiscussEmoticonsKeyBoard.class);
    // Listener-only binding: the description mentions just the method, no target field is
    // assigned, and the view can be reached afterwards only through ivSayhellowView.
    view = finder.findRequiredView(source, R.id.iv_sayhellow, "method 'onViewClick'");
    ivSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_discussic, "method 'onViewClick'");
    ivDiscussicView = view;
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
    // Nulls each of the 36 view fields the constructor assigned, so the activity no longer holds
    // those views after unbinding.
    target.ivStatusbg = null;
    target.mainContent = null;
    target.appbar = null;
    target.rlTitlebar = null;
    target.ivTopback = null;
    target.rlHeadpho = null;
    target.cirheadpho = null;
    target.ivUsergader = null;
    target.layoutInfo = null;
    target.llNickname = null;
    target.tvNickname = null;
    target.tvUseronliontimeinfo = null;
    target.arbFollow = null;
    target.tvFollowhint = null;
    target.rlMoreactiion = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.layoutTrendvideo = null;
    target.nine = null;
    target.trendVideoView = null;
    target.layoutTrendinfo = null;
    target.tvTrendpublishtime = null;
    target.tvTrendpublishadress = null;
    target.tvTrendpublishdistrict = null;
    target.ivSegmentationline = null;
    target.llUseroperation = null;
    target.layoutSayhellow = null;
    target.tvSayhellow = null;
    target.layoutDiscuss = null;
    target.tvDiscussCount = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.tvDiscusstitle = null;
    target.recycler_view = null;
    target.diskeyboard = null;

    // Each anonymous listener holds target, so a view left with its listener would keep calling
    // onViewClick on the activity after unbind. These calls rely on the constructor having
    // finished, which leaves all sixteen binder fields non-null.
    mainContentView.setOnClickListener(null);
    mainContentView = null;
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    cirheadphoView.setOnClickListener(null);
    cirheadphoView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    arbFollowView.setOnClickListener(null);
    arbFollowView = null;
    rlMoreactiionView.setOnClickListener(null);
    rlMoreactiionView = null;
    trendVideoViewView.setOnClickListener(null);
    trendVideoViewView = null;
    layoutSayhellowView.setOnClickListener(null);
    layoutSayhellowView = null;
    tvSayhellowView.setOnClickListener(null);
    tvSayhellowView = null;
    layoutDiscussView.setOnClickListener(null);
    layoutDiscussView = null;
    tvDiscussCountView.setOnClickListener(null);
    tvDiscussCountView = null;
    layoutEvaluationokView.setOnClickListener(null);
    layoutEvaluationokView = null;
    sbEvaluationokView.setOnClickListener(null);
    sbEvaluationokView = null;
    tvEvaluationokView.setOnClickListener(null);
    tvEvaluationokView = null;
    ivSayhellowView.setOnClickListener(null);
    ivSayhellowView = null;
    ivDiscussicView.setOnClickListener(null);
    ivDiscussicView = null;

    // Cleared last, so the null check at the top marks the binder as spent only after the fields
    // and listeners above are released.
    this.target = null;
  }
}
