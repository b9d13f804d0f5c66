/*
 * Connects the grid, labels, row layouts and memo-sound controls of SetUserInfoActivity3 to their
 * layout views, then releases them. The constructor keeps the activity and, for each field, has
 * the Finder find the view by resource id in the source and cast it to the named class before
 * assigning it. Unbind walks the same fields, sets each to null, and finally clears the kept
 * activity, so it can succeed only once after construction.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity3;
import com.mm.michat.personal.ui.widget.NoScrollGridView;

public class UserInfoActivity3Unbinder<T extends SetUserInfoActivity3> implements Unbinder {
	/**
	 * Bound activity; non-null from construction until unbind, and its null state is the only
	 * guard against a repeated unbind.
	 */
	protected T target;
	
	/**
	 * Lookups happen one at a time in listed order, so if one fails the exception leaves the
	 * earlier fields set on the activity and no unbinder is returned to call unbind on.
	 */
	public UserInfoActivity3Unbinder(T target, Finder finder, Object source) {
		this.target = target;
		
		// Bound as the app's NoScrollGridView rather than a plain GridView, so the layout must
		// declare that widget or a subclass at this id, otherwise findRequiredViewAsType throws
		// IllegalStateException naming the field.
		target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
		target.tvCoverhint = finder.findRequiredViewAsType(source, R.id.tv_coverhint, "field 'tvCoverhint'", TextView.class);
		// Unlike SetUserInfoActivity2, these stv-prefixed fields are bound as plain TextViews,
		// each followed by its RelativeLayout row container.
		target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", TextView.class);
		target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
		target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
		target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
		target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
		target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
		target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
		target.layoutHeight = finder.findRequiredViewAsType(source, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
		target.stvWc = finder.findRequiredViewAsType(source, R.id.stv_wc, "field 'stvWc'", TextView.class);
		target.layoutWc = finder.findRequiredViewAsType(source, R.id.layout_wc, "field 'layoutWc'", RelativeLayout.class);
		target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
		target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
		target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
		target.layoutMemotext = finder.findRequiredViewAsType(source, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
		target.stvMemosound = finder.findRequiredViewAsType(source, R.id.stv_memosound, "field 'stvMemosound'", TextView.class);
		// The memo-sound block mixes a support-library CardView with plain ImageView and TextView
		// fields.
		target.cardPalymemosound = finder.findRequiredViewAsType(source, R.id.card_palymemosound, "field 'cardPalymemosound'", CardView.class);
		target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
		target.tvCountdown = finder.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
		target.ivResetmemosound = finder.findRequiredViewAsType(source, R.id.iv_resetmemosound, "field 'ivResetmemosound'", ImageView.class);
		target.layoutMemoSound = finder.findRequiredViewAsType(source, R.id.layout_memosound, "field 'layoutMemoSound'", RelativeLayout.class);
		target.rlCanxxoo = finder.findRequiredViewAsType(source, R.id.rl_canxxoo, "field 'rlCanxxoo'", RelativeLayout.class);
		target.tvCanxxoo = finder.findRequiredViewAsType(source, R.id.tv_canxxoo, "field 'tvCanxxoo'", TextView.class);
		target.layoutEmotion = finder.findRequiredViewAsType(source, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
		target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
		// The label ids have no underscore while the fields are camel-cased; the quoted text in
		// each lookup uses the field name, not the id.
		target.labelHint = finder.findRequiredViewAsType(source, R.id.labelhint, "field 'labelHint'", TextView.class);
		// Both label selectors are the app's FlowLayout, so any layout change at those ids must
		// keep that class.
		target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
		target.layoutLabel = finder.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
		target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
		target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
		target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
		target.layoutLikelabel = finder.findRequiredViewAsType(source, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
		target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
		target.tvInfoheadcount = finder.findRequiredViewAsType(source, R.id.tv_infoheadcount, "field 'tvInfoheadcount'", TextView.class);
		target.tvBaseinfocount = finder.findRequiredViewAsType(source, R.id.tv_baseinfocount, "field 'tvBaseinfocount'", TextView.class);
		target.tvSelfinfocount = finder.findRequiredViewAsType(source, R.id.tv_selfinfocount, "field 'tvSelfinfocount'", TextView.class);
		target.tvOtherinfocount = finder.findRequiredViewAsType(source, R.id.tv_otherinfocount, "field 'tvOtherinfocount'", TextView.class);
		target.tvCoverprompt = finder.findRequiredViewAsType(source, R.id.tv_coverprompt, "field 'tvCoverprompt'", TextView.class);
	}
	
	/**
	 * After this returns, every field bound above reads null on the activity.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		// A null target would already have thrown in the constructor at the first field write, so
		// null here means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		// Cleared in binding order; any field added to the constructor needs a matching null here,
		// or the activity keeps that view after unbind.
		target.gridview = null;
		target.tvCoverhint = null;
		target.stvNickname = null;
		target.layoutNickname = null;
		target.stvBirthday = null;
		target.layoutBirthday = null;
		target.stvArea = null;
		target.layoutArea = null;
		target.stvHeight = null;
		target.layoutHeight = null;
		target.stvWc = null;
		target.layoutWc = null;
		target.stvWork = null;
		target.layoutWork = null;
		target.stvMemotext = null;
		target.layoutMemotext = null;
		target.stvMemosound = null;
		target.cardPalymemosound = null;
		target.ivStatus = null;
		target.tvCountdown = null;
		target.ivResetmemosound = null;
		target.layoutMemoSound = null;
		target.rlCanxxoo = null;
		target.tvCanxxoo = null;
		target.layoutEmotion = null;
		target.tvEmotion = null;
		target.labelHint = null;
		target.selectLabel = null;
		target.layoutLabel = null;
		target.layoutSelflabel = null;
		target.tvLikelabelhint = null;
		target.selectLikelabel = null;
		target.layoutLikelabel = null;
		target.layoutSelflikeable = null;
		target.tvInfoheadcount = null;
		target.tvBaseinfocount = null;
		target.tvSelfinfocount = null;
		target.tvOtherinfocount = null;
		target.tvCoverprompt = null;
		
		// Dropped last so the unbinder itself stops referencing the activity.
		this.target = null;
	}
}
