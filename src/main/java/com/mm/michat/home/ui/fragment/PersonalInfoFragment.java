/*
 * Shows another user's profile details on one pager page: a tag row of basic facts, an optional
 * row of interest labels, an introduction, two stat lines whose wording and icons depend on sex,
 * call prices, and a horizontal strip of honors. Profile data comes either from the fragment
 * arguments, bound in lazyLoad, or from a UserInfoRequest posted on EventBus, and both paths go
 * through bindData. bindData stores the honors list in medalsList, and both the item click and the
 * more-honors click pass that list to the honors screen. bindData fills the honors strip only once
 * initView has created honorsAdapter. EventBus registration spans onCreate to onDestroy, while
 * view binding spans onCreateView to onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtils;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.UserInfoRequest;

public class PersonalInfoFragment  extends MichatBaseFragment {
    public static final String TITLE_KEY = "title";
    Unbinder binder;
    @BindView(R.id.info_flow_layout)
    public TagFlowLayout info_flow_layout;
    @BindView(R.id.label_flow_layout)
    public TagFlowLayout label_flow_layout;
    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;
    @BindView(R.id.tv_label_text)
    public TextView tv_label_text;
    @BindView(R.id.tv_charm)
    public TextView tv_charm;
    @BindView(R.id.tv_connect_rate)
    public TextView tv_connect_rate;
    @BindView(R.id.tv_charm_text)
    public TextView tv_charm_text;
    @BindView(R.id.tv_connect_text)
    public TextView tv_connect_text;

    @BindView(R.id.ll_video)
    public LinearLayout ll_video;
    @BindView(R.id.tv_video_price)
    public TextView tv_video_price;
    @BindView(R.id.ll_audio)
    public LinearLayout ll_audio;
    @BindView(R.id.tv_audio_price)
    public TextView tv_audio_price;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.stv_morehonors)
    public TextView stvMorehonors;
    /**
     * bindData replaces this with the incoming list, which may be null. Its initial empty list
     * gives the click handlers a list before any data is bound.
     */
    public List<OtherUserInfoHonors> medalsList=new ArrayList<>();
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    /**
     * Created in initView. bindData clears it before adding, so a second bind replaces the honors
     * instead of appending to them.
     */
    BaseRecyclerAdapter2<OtherUserInfoHonors> honorsAdapter;
    /**
     * Empty until initView reads it from the arguments. It is passed to the honors screen from
     * both click handlers.
     */
    private String userid = "";
    private OtherUserInfoReqParam userParam;
    /**
     * Both lists are rebuilt as new lists on each buildInfoLists call. The tag adapters' getCount
     * reads these fields.
     */
    private List<String> infoList;
    private List<String> labelList;
    /**
     * Runs on the main thread because bindData updates views. A null event or an event whose
     * request is null is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(UserInfoRequest userInfoRequest) {
        // isDetached is checked only on API 18 and above. On older versions the event is always
        // handled.
        if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
            return;
        }
        if (null == userInfoRequest)
            return;

        OtherUserInfoReqParam otherUserInfoReqParam = userInfoRequest.getRequest();
        if (otherUserInfoReqParam != null) {
            bindData(otherUserInfoReqParam);
        }
    }
    /**
     * Stores the id and the parcelable profile under "userid" and "data". initView reads them back
     * with the same keys, so the keys must stay in step.
     */
    public static PersonalInfoFragment newInstance(String userid, OtherUserInfoReqParam otherUserInfoReqParam) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putParcelable("data",otherUserInfoReqParam);
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife looks the @BindView ids up in this view, so binding has to follow the base
        // class call that returns it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + this.getClass().getName() + "====" + toString());
        // Requires the host to be OtherUserInfoActivityK1, because any other activity makes this
        // cast throw ClassCastException. This page registers its view at index 0, and the photo
        // page uses 1.
        OtherUserInfoActivityK1 activity = (OtherUserInfoActivityK1) getActivity();
        if (activity != null && activity.getViewPager() != null) {
            activity.getViewPager().setObjectForPosition(view, 0);
        }
        return view;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userParam= bundle.getParcelable("data");
            userid = bundle.getString("userid");
        }
        // Honors scroll horizontally with a 3 dp gap, converted to pixels for the device density.
        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 3)));
        honorsAdapter=new BaseRecyclerAdapter2<OtherUserInfoHonors>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        // A tap on any item opens the full honors screen. The clicked position is ignored, and
        // medalsList is read at click time, so it reflects the latest bind.
        honorsAdapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserHonors(getActivity(),userid,medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds the profile from the arguments if one was given. Later EventBus updates go through the
     * same bindData.
     */
    @Override
    protected void lazyLoad() {
        if(userParam!=null){
            bindData(userParam);
        }
    }

    /**
     * Touches the bound views directly, so it must run while the view is bound. medalsList is
     * replaced first, and the honors block at the end reads it.
     */
    public void bindData(OtherUserInfoReqParam data) {
        medalsList=data.medalsList;
        buildInfoLists(data);
        // A missing introduction shows a fixed placeholder sentence, so text from an earlier bind
        // does not stay.
        if (!StringUtils.isEmpty(data.memotext)) {
            tv_introduce.setText(data.memotext);
        } else {
            tv_introduce.setText("这个人很懒，什么都没有留下~");
        }

        // An empty charm value is shown as "0".
        if (!StringUtils.isEmpty(data.charmvalue)) {
            tv_charm.setText(data.charmvalue);
        } else {
            tv_charm.setText("0");
        }
        // Only sex "2" gets the response rate, call prices and the charm and call icons. Any other
        // value, null included, gets the alternative labels, shows plutevalue in the rate slot and
        // hides both price rows.
        if (data.sex != null && "2".equals(data.sex)) {
            if (!StringUtils.isEmpty(data.responseRate)) {//2: 女用户, 显示接通率
                // The rate is a fraction scaled to a whole percent: "0.875" becomes 87.5, rounds
                // to 88 and shows "88%". A non-numeric string makes Float.valueOf throw
                // NumberFormatException out of bindData.
                float rate = Float.valueOf(data.responseRate);
                long intrate = Math.round(rate * 100);
                tv_connect_rate.setText(intrate + "%");
            } else {
                tv_connect_rate.setText("0%");
            }

            // A price row shows only for a non-empty price other than the literal "0". Price "30"
            // is shown as "30", a space, then pricedesc.
            if (!StringUtils.isEmpty(data.videoprice) && !data.videoprice.equals("0")) {
                tv_video_price.setText(data.videoprice + " " + data.pricedesc);
                ll_video.setVisibility(View.VISIBLE);
            } else {
                ll_video.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.soundprice) && !data.soundprice.equals("0")) {
                tv_audio_price.setText(data.soundprice + " " + data.pricedesc);
                ll_audio.setVisibility(View.VISIBLE);
            } else {
                ll_audio.setVisibility(View.GONE);
            }
            // setCompoundDrawables uses the drawable's existing bounds, so each icon is first
            // given bounds of its minimum width and height. Without them the icon would not be
            // drawn.
            Drawable drawable_charm = getResources().getDrawable(R.drawable.icon_charm);
            drawable_charm.setBounds(0, 0, drawable_charm.getMinimumWidth(), drawable_charm.getMinimumHeight());
            tv_charm_text.setCompoundDrawables(drawable_charm, null, null, null);
            tv_charm_text.setText("魅力值:");
            Drawable drawable_call = getResources().getDrawable(R.drawable.icon_call);
            drawable_call.setBounds(0, 0, drawable_call.getMinimumWidth(), drawable_call.getMinimumHeight());
            tv_connect_text.setCompoundDrawables(drawable_call, null, null, null);
            tv_connect_text.setText("接通率:");
        } else {
            Drawable drawable_charm = getResources().getDrawable(R.drawable.icon_charm_man);
            drawable_charm.setBounds(0, 0, drawable_charm.getMinimumWidth(), drawable_charm.getMinimumHeight());
            tv_charm_text.setCompoundDrawables(drawable_charm, null, null, null);
            tv_charm_text.setText("男神值:");

            Drawable drawable_local = getResources().getDrawable(R.drawable.per_icon_local);
            drawable_local.setBounds(0, 0, drawable_local.getMinimumWidth(), drawable_local.getMinimumHeight());
            tv_connect_text.setCompoundDrawables(drawable_local, null, null, null);
            tv_connect_text.setText("土豪值:");

            // An empty plutevalue shows as a masked "***" instead of zero.
            if (!StringUtils.isEmpty(data.plutevalue)) {
                tv_connect_rate.setText(data.plutevalue);
            } else {
                tv_connect_rate.setText("***");
            }
            ll_video.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
        }
        // A null or empty honors list hides the whole honors block. Otherwise the header shows the
        // count, for example "获得成就 (3)" for three honors.
        if(medalsList == null || medalsList.size()==0){
            layoutHonors.setVisibility(View.GONE);
        }else{
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setText("获得成就 (" + medalsList.size() + ")");
            // Skipped while initView has not created the adapter yet. Clearing first keeps rebinds
            // from duplicating items.
            if(honorsAdapter!=null){
                honorsAdapter.clear();
                honorsAdapter.addAll(medalsList);
            }
        }

    }

    /**
     * Redraws the current honors items without changing the data.
     */
    public void refreshAdapter() {
        if (honorsAdapter != null) {
            honorsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name, so each start has a
        // matching end.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view binding.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the fact tags in a fixed order (birthday, area, marital status, work, availability)
     * and the interest labels, then sets a new TagAdapter on each flow layout.
     */
    private void buildInfoLists(OtherUserInfoReqParam data) {
        infoList = new ArrayList<>();
        labelList = new ArrayList<>();
        if (data.birthday != null) {
            if (!StringUtils.isEmpty(data.birthday)) {
                infoList.add(data.birthday);
            }

        }
        // Area is cut after the first "市", which drops anything past the city: "X省Y市Z区" becomes
        // "X省Y市". An area without "市" is used whole.
        if (!StringUtils.isEmpty(data.area)) {
            String city = null;
            if (data.area.contains("市")) {
                city = data.area.substring(0, data.area.indexOf("市") + 1);
            }

            if (!StringUtils.isEmpty(city)) {
                infoList.add(city);
            } else {
                infoList.add(data.area);
            }
        }
        // An empty marital status counts as the single tag. Values other than "1", "2" or "3" add
        // no tag.
        if (!StringUtils.isEmpty(data.married)) {
            if ("1".equals(data.married)) {
                infoList.add("单身");
            } else if ("2".equals(data.married)) {
                infoList.add("结婚");
            } else if ("3".equals(data.married)) {
                infoList.add("离异");
            }
        }else{
            infoList.add("单身");
        }
        if (data.work != null) {
            if (!StringUtils.isEmpty(data.work)) {
                infoList.add(data.work);
            }
        }
        // One availability tag is always added: one wording for canxxoo "1", and the other for
        // anything else, empty included.
        if(!StringUtils.isEmpty(data.canxxoo)&&"1".equals(data.canxxoo)){
            infoList.add("可约");
        }else{
            infoList.add("不约");
        }
        if(info_flow_layout != null){
            info_flow_layout.setAdapter(new TagAdapter<String>(
                    infoList
            ) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Inflated against the flow layout to get its layout params, but not attached.
                    // The returned view is what the adapter hands back.
                    TextView info_label = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_video_lady_label,
                            info_flow_layout, false);
                    info_label.setText(o);
                    return info_label;
                }

                @Override
                public int getCount() {
                    // Caps the row at 15 tags. With 20 entries getCount returns 15, and the last
                    // five are not drawn.
                    if(infoList.size() < 15) {
                        return super.getCount();
                    }else {
                        return 15;
                    }
                }
            });
        }

        if (!StringUtils.isEmpty(data.likelabel)) {
            tv_label_text.setVisibility(View.VISIBLE);
            label_flow_layout.setVisibility(View.VISIBLE);
            // split takes a regex, so the pipe is wrapped in a character class to match it
            // literally: "a|b|c" gives three labels. A value of just "|" splits to an empty array,
            // which leaves the layouts visible but empty.
            String[] labels = data.likelabel.split("[|]");
            if (labels.length > 0) {
                List<String> arrays = Arrays.asList(labels);
                if (arrays.size() != 0) {
                    labelList.addAll(arrays);
                }
            }
        } else {
            tv_label_text.setVisibility(View.GONE);
            label_flow_layout.setVisibility(View.GONE);
        }
        // The adapter is set even when likelabel is empty, so labels from an earlier bind are
        // replaced by the empty list.
        label_flow_layout.setAdapter(new TagAdapter<String>(labelList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView info_label = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_info_label,
                        label_flow_layout, false);
                info_label.setText(o);
                return info_label;
            }

            @Override
            public int getCount() {
                // Same 15-entry cap as the fact tags.
                if(labelList.size() < 15) {
                    return super.getCount();
                }else {
                    return 15;
                }
            }
        });
    }

    /**
     * Sends a "more_achievement" report, then opens the honors screen with the current userid and
     * medalsList.
     */
    @OnClick({R.id.stv_morehonors})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.stv_morehonors){
            ErrorReporter.getInstance().reportOtherPersonInfo("more_achievement");
            IntentNavigator.openUserHonors(getActivity(), userid, medalsList);
        }
    }

    /**
     * An inner, non-static class, which lets it reach the fragment. It renders one honors item
     * from the layout passed to BaseViewHolder2.
     */
    public class HonorsViewHolder extends BaseViewHolder2 {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findViewById(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname = (TextView) findViewById(R.id.tv_honorsname);

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors_k1);
        }

        @Override
        public void setData(Object data) {
            bindHonors((OtherUserInfoHonors) data);
        }

        /**
         * Uses the owned artwork when is_own ends with "1" and the regular image otherwise.
         * skipMemoryCache(true) together with DiskCacheStrategy.ALL makes each bind load from disk
         * or network instead of memory.
         */
        public void bindHonors(OtherUserInfoHonors obj) {
            // Calls super.setData directly, because the overridden setData calls this method and
            // would recurse.
            super.setData(obj);
            if(!StringUtils.isEmpty(obj.is_own)&&obj.is_own.endsWith("1")){
                Glide.with(getContext()).load(obj.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }else{
                Glide.with(getContext()).load(obj.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }
            // An empty name clears the previous text on a recycled holder.
            if(!StringUtils.isEmpty(obj.name)){
                tvHonorsname.setText(obj.name);
            }else{
                tvHonorsname.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binder is assigned in onCreateView, so the bound views must not be used after this call.
        binder.unbind();
        Logger.d("onDestroyView" + this.getClass().getName() + "====" + toString());
    }

}
