/*
 * Binds eight views of an AddTrendsActivity by id and gives five of them debounced click
 * listeners: the video-mode and price SuperTextViews, the sample text, the back image and the
 * right-hand text. All five call the activity's onViewClicked with the clicked view. Each of these
 * views is also kept in a private field so unbind can remove its listener after the activity's
 * fields are nulled. The constructor binds once, and unbind may run once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;

public class AddTrendsActivityBinder<T extends AddTrendsActivity> implements Unbinder {
  protected T target;

  /**
   * There is one View field for each view that has a listener; unbind relies on these because the
   * typed target fields are cleared first.
   */
  private View videoModeView;

  private View priceView;

  private View trendSampleView;

  private View topBackView;

  private View rightView;

  public AddTrendsActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw IllegalStateException with the quoted field name if the id is missing
    // or the view has another class.
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_videomode, "field 'tvVideomode' and method 'onViewClicked'");
    target.tvVideomode = finder.castView(view, R.id.tv_videomode, "field 'tvVideomode'", SuperTextView.class);
    videoModeView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'", SuperTextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trendsample, "field 'tvTrendsample' and method 'onViewClicked'");
    target.tvTrendsample = finder.castView(view, R.id.tv_trendsample, "field 'tvTrendsample'", TextView.class);
    trendSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The right-hand text uses an id from cn.smssdk.gui.R. Only its integer value matters for the
    // lookup, so that value must exist in this layout.
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.gridview = null;
    target.tvVideomode = null;
    target.tvPrice = null;
    target.tvTrendsample = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;

    // Each listener captures target; setting it to null lets the view tree release the activity,
    // and then the stored reference is dropped.
    videoModeView.setOnClickListener(null);
    videoModeView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    trendSampleView.setOnClickListener(null);
    trendSampleView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    // target is cleared last, so a second unbind throws at the null check.
    this.target = null;
  }
}
