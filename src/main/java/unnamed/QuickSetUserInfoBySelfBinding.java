/*
 * Binds the views of a QuickSetUserInfoBySelfActivity form (head photo, nickname, memo text, video
 * and sound price settings) to the activity's fields. Six of them get a DebouncingOnClickListener
 * that forwards to the activity's onViewClicked, and the view is also kept in a private field.
 * unbind nulls the target fields, then detaches those six listeners through the kept views, then
 * drops the target. A second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity;

public class QuickSetUserInfoBySelfBinding<T extends QuickSetUserInfoBySelfActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses its null state to detect that it
     * already ran.
     */
    protected T target;

    /**
     * The six private view fields exist only so unbind can detach the listeners after the target
     * fields are nulled.
     */
    private View headphoView;
    private View addheadphoView;
    private View cleanNicknameView;
    private View cleanMemotextView;
    private View videoPriceView;
    private View soundPriceView;

    /**
     * target is final because each anonymous listener captures it; all six listeners call the same
     * onViewClicked, which must tell the views apart itself.
     */
    public QuickSetUserInfoBySelfBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
        target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
        headphoView = view;
        // The debouncing listener drops a click that arrives right after another, so one fast
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
        target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
        addheadphoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up with an id from the cn.smssdk.gui R class instead of the app's R; the layout
        // must contain that id.
        target.etNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.et_nickname, "field 'etNickname'", EditText.class);
        // ivCleannickname and ivCleanmemotext are clickable; etNickname and etMemotext are bound
        // without listeners.
        view = finder.findRequiredView(source, R.id.iv_cleannickname, "field 'ivCleannickname' and method 'onViewClicked'");
        target.ivCleannickname = finder.castView(view, R.id.iv_cleannickname, "field 'ivCleannickname'", ImageView.class);
        cleanNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMemotext = finder.findRequiredViewAsType(source, R.id.et_memotext, "field 'etMemotext'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_cleanmemotext, "field 'ivCleanmemotext' and method 'onViewClicked'");
        target.ivCleanmemotext = finder.castView(view, R.id.iv_cleanmemotext, "field 'ivCleanmemotext'", ImageView.class);
        cleanMemotextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // videopricecid and soundpricecid are SuperTextView rows that take clicks. Their
        // SwitchButton partners sbVideopricecid and sbSoundpricecid get no listener here.
        view = finder.findRequiredView(source, R.id.videopricecid, "field 'videopricecid' and method 'onViewClicked'");
        target.videopricecid = finder.castView(view, R.id.videopricecid, "field 'videopricecid'", SuperTextView.class);
        videoPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
        view = finder.findRequiredView(source, R.id.soundpricecid, "field 'soundpricecid' and method 'onViewClicked'");
        target.soundpricecid = finder.castView(view, R.id.soundpricecid, "field 'soundpricecid'", SuperTextView.class);
        soundPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
        // layoutPrice is a LinearLayout bound without a listener; castView or
        // findRequiredViewAsType fail if any view has a different type.
        target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws before anything is changed if unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadpho = null;
        target.addheadpho = null;
        target.etNickname = null;
        target.ivCleannickname = null;
        target.etMemotext = null;
        target.ivCleanmemotext = null;
        target.videopricecid = null;
        target.sbVideopricecid = null;
        target.soundpricecid = null;
        target.sbSoundpricecid = null;
        target.layoutPrice = null;

        // The kept views are non-null because the constructor set every one of them; clearing each
        // listener releases its captured target.
        headphoView.setOnClickListener(null);
        headphoView = null;
        addheadphoView.setOnClickListener(null);
        addheadphoView = null;
        cleanNicknameView.setOnClickListener(null);
        cleanNicknameView = null;
        cleanMemotextView.setOnClickListener(null);
        cleanMemotextView = null;
        videoPriceView.setOnClickListener(null);
        videoPriceView = null;
        soundPriceView.setOnClickListener(null);
        soundPriceView = null;

        // Set last so a repeated call stops at the check above.
        this.target = null;
    }
}
