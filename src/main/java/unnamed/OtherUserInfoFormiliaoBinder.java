/*
 * Binds the profile detail views of an OtherUserInfoFormiliao fragment. These are the gift and
 * honors sections with their lists, containers and more entries, a label flow layout, four image
 * views, five round buttons, and a run of text views paired with the rows or blocks that hold
 * them. Only the two more SuperTextViews take clicks, and both forward to
 * target.onViewClicked(View), which tells them apart by the view. The constructor assigns every
 * field in one pass; unbind nulls the same set, then detaches the two listeners through the views
 * this binder kept.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;

public class OtherUserInfoFormiliaoBinder<T extends OtherUserInfoFormiliao> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind treats null here as a second call
     * and rejects it.
     */
    protected T target;
    /**
     * Raw views carrying the two listeners, kept so that unbind can remove them after the target's
     * typed fields are already null.
     */
    private View moreGiftsView;
    private View moreHonorsView;

    /**
     * A missing id or a wrong view type throws from inside this constructor; fields assigned
     * before the failure, and the moregifts listener if it was already set, stay in place.
     */
    public OtherUserInfoFormiliaoBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description names both the field and the click method because this one lookup serves
        // both the typed field and the listener.
        view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
        target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
        moreGiftsView = view;
        // The debounce state is shared by all DebouncingOnClickListener instances, so a tap on the
        // honors entry right after one on the gifts entry can be dropped as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The gift section is bound as a list plus its enclosing LinearLayout; the honors section
        // below follows the same order of more entry, list, then container.
        target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
        target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
        // Reuses the local view variable; the gifts view is already saved in moreGiftsView, so
        // overwriting it here loses nothing.
        view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
        target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
        moreHonorsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
        target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
        target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
        // FlowLayout is the app's own widget class, so a layout holding any other view type at
        // otherlabelinfo fails the cast check here.
        target.otherLabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherLabelinfo'", FlowLayout.class);
        // The four image views differ only in their ids; each must be an ImageView or the cast
        // check throws.
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        // Five RoundButton fields; rb_ladyage and rb_manage are both required, so the layout must
        // contain both ids even though they fill separate fields.
        target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
        target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
        target.rbWc = finder.findRequiredViewAsType(source, R.id.rb_Wc, "field 'rbWc'", RoundButton.class);
        target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
        target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
        target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
        // From here the text views come in pairs with a LinearLayout: for birthday, interest,
        // city, work, married and canxxoo, each tv field is followed by its ll container.
        target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
        target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
        target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
        target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
        target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
        target.tvCanxxoo = finder.findRequiredViewAsType(source, R.id.tv_canxxoo, "field 'tvCanxxoo'", TextView.class);
        target.llCanxxoo = finder.findRequiredViewAsType(source, R.id.ll_canxxoo, "field 'llCanxxoo'", LinearLayout.class);
        // The lady price block comes first, followed by the sound and video price text views. Each
        // of charm, response rate and assess then pairs a text view with a RelativeLayout, before
        // llLadyParams itself is bound.
        target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
        target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
        target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
        target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
        target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
        target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
        target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
        target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
        target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
        target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
        // The man block follows the same text view plus RelativeLayout pattern for tvMancharm and
        // tvManplute, then binds llManParams.
        target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
        target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
        target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
        target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
        target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
        // Last lookup; once it returns, every field that unbind clears has been assigned.
        target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls exactly the fields the constructor assigned, in the same order, so a field added
        // to one list must be added to the other.
        target.stvMoregifts = null;
        target.easyrectclerviewGift = null;
        target.layoutGifts = null;
        target.stvMorehonors = null;
        target.easyrectclerviewHonors = null;
        target.layoutHonors = null;
        target.layoutLabelinfo = null;
        target.otherLabelinfo = null;
        target.ivBluecarmen = null;
        target.ivGoldcarmen = null;
        target.ivPurplecarmen = null;
        target.ivRedCarmen = null;
        target.rbLadyAge = null;
        target.rbManAge = null;
        target.rbWc = null;
        target.rbHeigh = null;
        target.rbID = null;
        target.tvMemotext = null;
        target.tvBirthday = null;
        target.llBirthday = null;
        target.tvInterest = null;
        target.llInterest = null;
        target.tvCity = null;
        target.llCity = null;
        target.tvWork = null;
        target.llWork = null;
        target.tvMarried = null;
        target.llMarried = null;
        target.tvCanxxoo = null;
        target.llCanxxoo = null;
        target.llLadyPrice = null;
        target.tvSoundprice = null;
        target.tvVideoprice = null;
        target.tvLadycharm = null;
        target.rlLadycharm = null;
        target.tvLadyresponseRate = null;
        target.rlLadyresponseRate = null;
        target.tvLadyassess = null;
        target.rlLadyassess = null;
        target.llLadyParams = null;
        target.tvMancharm = null;
        target.rlMancharm = null;
        target.tvManplute = null;
        target.rlManplute = null;
        target.llManParams = null;
        target.llUserparams = null;

        // Detaching both listeners drops the anonymous classes' reference to target, which the two
        // SuperTextViews would otherwise keep alive.
        moreGiftsView.setOnClickListener(null);
        moreGiftsView = null;
        moreHonorsView.setOnClickListener(null);
        moreHonorsView = null;

        // target is cleared only at the very end, so it serves as the once-only flag checked at
        // the start.
        this.target = null;
    }
}
