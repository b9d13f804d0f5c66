/*
 * Shows a bottom dialog where the user picks tags from a three-column grid and an age span on a
 * range seek bar, then reports the choice through OnFilterListener. onCreate sizes the window and
 * calls initView. initView first runs loadFilterItems to fill the tag list and default ages from
 * MiChatApplication or stored preferences, then restores the last saved age span. Tapping a tag
 * row flips that ChatTag's select state between "0" and "1", and the confirm button joins the
 * selected keys and the ages into pipe-separated strings. The current ages are saved to the
 * "ScreenDialog" preferences on confirm, back press and outside touch.
 */
package com.mm.michat.collect.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatTag;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import com.jaygoo.widget.OnRangeChangedListener;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;

public class ScreenDialog extends Dialog implements View.OnClickListener {
    private EasyRecyclerView recyclerSearch;
    private BaseRecyclerAdapter2<ChatTag> adapter;
    private List<ChatTag> list = new ArrayList<>();
    private RangeSeekBar sb_range;
    private TextView tvMin, tvMax, tvReset, tv_sure;
    /**
     * Current age selection, kept in step with the seek bar by its listener and reported on
     * confirm.
     */
    private int minAge, maxAge;
    private OnFilterListener listener;
    /**
     * Starting values only; loadFilterItems may replace both before the seek bar range is set.
     */
    private int defaultMinAge = 18;
    private int defaultMaxAge = 38;
    /**
     * Last confirmed results, built in onClick as "key|key" and "min|max".
     */
    private String label = "";
    private String age = "";
    private Activity activity;

    public ScreenDialog(Activity activity, int themeId) {
        super(activity, themeId);
        this.activity = activity;
        minAge = defaultMinAge;
        maxAge = defaultMaxAge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the activity's inflater and no parent, so the window parameters below
        // decide the size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_screen,null);
        setContentView(contentView);
        Window window = getWindow();
        if(window != null){
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The sheet takes 60% of the screen height, for example 1152 pixels on a
            // 1920-pixel-tall display.
            layoutParams.height = (int)((double)displayMetrics.heightPixels * 0.6);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        tvMin = (TextView)this.findViewById(R.id.tv_min);
        tvMax = (TextView)this.findViewById(R.id.tv_max);
        tvReset = (TextView)this.findViewById(R.id.tv_reset);
        tv_sure=(TextView)this.findViewById(R.id.tv_sure);
        sb_range = this.findViewById(R.id.sb_range);
        recyclerSearch = (EasyRecyclerView)this.findViewById(R.id.easyrectclerview_search);

        tvReset.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // Must run before the adapter is filled and before setRange, because it both fills list
        // and may change the default ages.
        loadFilterItems();

        adapter = new BaseRecyclerAdapter2<ChatTag>(activity) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new MarkListViewHolder(parent);
            }
        };
        recyclerSearch.setAdapterWithProgress(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3);
        recyclerSearch.setLayoutManager(gridLayoutManager);

        DividerDecoration dividerDecoration = new DividerDecoration(0, DensityUtils.dpToPx(activity, 12), DensityUtils.dpToPx(activity, 12), DensityUtils.dpToPx(activity, 12));
        dividerDecoration.setDrawLastItem(true);
        dividerDecoration.setDrawHeaderFooter(false);
        recyclerSearch.addItemDecoration(dividerDecoration);

        // With no tags the empty view is shown instead of an empty grid.
        if(list==null||list.size()==0){
            if( recyclerSearch != null ) {
                recyclerSearch.showEmpty();
            }
        }else{
            adapter.addAll(list);
        }

        // Uses the defaults after loadFilterItems, so the bar's ends follow whatever that method
        // settled on.
        sb_range.setRange(defaultMinAge, defaultMaxAge, 1);
        // Overwrites minAge and maxAge with any saved values before the thumbs are positioned
        // below.
        restoreAgeRange();
        sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Rounds the float thumb positions to whole years, for example 24.6 becomes 25.
                minAge= Math.round(min);
                maxAge=Math.round(max);
                tvMin.setText(minAge + "岁");
                tvMax.setText(maxAge + "岁");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Placed after the listener is attached and uses the restored ages, so the thumbs open at
        // the last saved span.
        sb_range.setProgress(minAge, maxAge);
    }

    private void loadFilterItems(){
        // The account and tag list are loaded into MiChatApplication's static fields first, since
        // the checks below read them.
        MiChatApplication.loadLoginAccount();
        MiChatApplication.loadChatTagList();
        if(MiChatApplication.chatTagList.size()>0){
            list.addAll(MiChatApplication.chatTagList);
        }

        if(!TextUtils.isEmpty(MiChatApplication.loginUserId)&&!TextUtils.isEmpty(MiChatApplication.loginUserToken)){
            defaultMinAge= Integer.valueOf(MiChatApplication.loginUserId);
            defaultMaxAge = Integer.valueOf(MiChatApplication.loginUserToken);
        }

        // Fall back to the stored "key|name:key|name" label list
        if(list.size()==0){
            String searchLabel = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.searchLabelKey, "");
            if(!StringUtils.isEmpty(searchLabel)){
                // Entries are separated by ':' and each holds "key|name"; for example
                // "a|Music:b|Film" yields two unselected tags.
                String[] labels = searchLabel.split("[:]");
                if(labels.length>0){
                    for (int index=0;index<labels.length;index++) {
                        ChatTag tagItem = new ChatTag();
                        String[] items = labels[index].split("[|]");
                        // A segment that does not split into exactly two parts still adds a tag,
                        // with no key, name or state set.
                        if(items.length==2){
                            tagItem.setKey(items[0]);
                            tagItem.setName(items[1]);
                            tagItem.setSelectState("0");
                        }
                        list.add(tagItem);
                    }
                }
            }
        }
        // The stored age span is consulted only while both defaults are still 18 and 38.
        if(defaultMinAge==18&&defaultMaxAge==38){
            String searchAge = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.searchAgeKey, "");
            if(!StringUtils.isEmpty(searchAge)){
                // The stored value is "min|max", for example "20|30" gives defaults of 20 and 30.
                String[] age = searchAge.split("[|]");
                defaultMinAge=Integer.valueOf(age[0]);
                defaultMaxAge=Integer.valueOf(age[1]);
            }
        }
    }

    /**
     * Grid cell for one ChatTag; its look and the tag's select state are changed together on each
     * tap.
     */
    public class MarkListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_tag)
        public TextView tv_tag;
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;

        public MarkListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
            tv_tag=findView(R.id.tv_tag);
            layout_itme=findView(R.id.layout_itme);
        }

        @Override
        public void setData(Object o) {
            final ChatTag item = (ChatTag) o;
            bindItem(item);
        }

        public void bindItem(final ChatTag tag) {
            try{
                tv_tag.setText(tag.getName());
                // State "0" means unselected (grey text, plain background); any other value is
                // drawn as selected.
                if("0".equals(tag.getSelectState())){
                    tv_tag.setTextColor(Color.parseColor("#999999"));
                    tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                }else{
                    tv_tag.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                }

                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the state on the tag object itself, which the confirm button later
                        // reads from list.
                        if("0".equals(tag.getSelectState())){
                            tv_tag.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                            tag.setSelectState("1");
                        }else{
                            tv_tag.setTextColor(Color.parseColor("#999999"));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                            tag.setSelectState("0");
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons do nothing until setListener has been called.
        if(listener==null){
            return;
        }
        switch (v.getId()){
            case R.id.tv_reset:
                // Reset moves the bar, the labels and the current ages back to the defaults, then
                // clears every tag and redraws each cell through adapter.update.
                sb_range.setProgress(defaultMinAge, defaultMaxAge);
                tvMin.setText(defaultMinAge + "岁");
                tvMax.setText(defaultMaxAge + "岁");
                minAge = defaultMinAge;
                maxAge = defaultMaxAge;
                if(list.size()>0){
                    for (int index=0;index<list.size();index++){
                        list.get(index).setSelectState("0");
                        adapter.update(list.get(index),index);
                    }
                }
                break;
            case R.id.tv_sure:
                // Dismisses before building the result. The listener is still called afterwards
                // with the strings built below.
                dismiss();
                StringBuffer labelBuffer = new StringBuffer();
                for (int j=0;j<list.size();j++){
                    if("1".equals(list.get(j).getSelectState())){
                        // Every selected key is followed by '|'. For selected keys a and c the
                        // buffer becomes "a|c|", and the trailing pipe is removed below.
                        labelBuffer.append(list.get(j).getKey()+"|");
                    }
                }

                if(labelBuffer.length()>0){
                    labelBuffer.deleteCharAt(labelBuffer.length()-1);
                }
                // No selected tags gives an empty label string.
                label=labelBuffer.toString();
                age=minAge + "|" + maxAge;
                // Persists the confirmed span so restoreAgeRange reopens the dialog at it.
                saveAgeRange();
                listener.onFilterSelected(R.id.ll_manager_2,label,age);
                break;
        }
    }

    public void setListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public interface OnFilterListener{
        void onFilterSelected(int filterParent,String label, String age);
    }

    /**
     * Writes to the "ScreenDialog" preference store, which is separate from the system-settings
     * store read in loadFilterItems.
     */
    private void saveAgeRange() {
        new PreferenceHelper("ScreenDialog").put("minAge", minAge);
        new PreferenceHelper("ScreenDialog").put("maxAge", maxAge);
    }

    /**
     * Each value is read only if its key exists, otherwise the current age stays as it is; a read
     * failure is printed and leaves the ages as they were.
     */
    private void restoreAgeRange() {
        try {
            if (new PreferenceHelper("ScreenDialog").contains("minAge")) {
                this.minAge = new PreferenceHelper("ScreenDialog").getInt("minAge",defaultMinAge);
            }
            if (new PreferenceHelper("ScreenDialog").contains("maxAge")) {
                this.maxAge = new PreferenceHelper("ScreenDialog").getInt("maxAge",defaultMaxAge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, which cancels the dialog, so the span in use at
        // closing is still stored.
        saveAgeRange();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Saves before the default handling, which with cancel-on-outside-touch enabled closes the
        // dialog.
        if (isTouchOutside(getContext(), event)) {
            saveAgeRange();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Event coordinates are relative to the window, so a touch counts as outside only when it is
     * beyond the decor view's edges by more than the window touch slop.
     */
    private boolean isTouchOutside(Context mContext, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(mContext).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // For example, with a slop of 16 and a width of 1080, x below -16 or above 1096 is
        // outside.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

}
