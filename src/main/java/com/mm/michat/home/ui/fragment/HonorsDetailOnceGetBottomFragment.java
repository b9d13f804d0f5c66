/*
 * A bottom dialog lists gifts with the count still needed for each, lets the user toggle which
 * ones to send, shows their total price and sends the chosen ones for the given user and honor
 * ids. initViews fills a list from the beans passed to the constructor and first marks every gift
 * as selected. Each row's choose button flips its bean's isSelected flag and reports it through
 * the shared selectListener, which recomputes the total. The send button turns the selected beans
 * into JSON and calls GiftApi. On success it posts a GiftEvent and closes the dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.home.entity.SendGiftBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectListener;
import unnamed.ResultCallback;
import unnamed.DeepLinkRouter;
import unnamed.ListAdapter;
import unnamed.BaseViewHolder;
import unnamed.GrayscaleTransformation;
import unnamed.GridSpaceDecoration;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WaitDialogUtils;
import unnamed.GiftEvent;
import unnamed.GiftApi;
import org.greenrobot.eventbus.EventBus;

public class HonorsDetailOnceGetBottomFragment extends BaseBottomDialog implements View.OnClickListener {

    private LinearLayout layoutSend;
    private TextView tvSendMoney;
    private EasyRecyclerView giftRecycler;
    private List<GiftsListsInfo.GiftBean> giftinfo;
    /**
     * Overwritten by updateTotal whenever giftinfo is non-null, so 336 remains only when no list
     * was passed.
     */
    private int height = 336;
    private ListAdapter<GiftsListsInfo.GiftBean> giftAdapter;
    private String userid;
    private String honorid;

    /**
     * The ids and list live only in fields, so an instance made through the no-arg constructor
     * starts with all three null.
     */
    @SuppressLint("ValidFragment")
    public HonorsDetailOnceGetBottomFragment(String userid,String honorid,List<GiftsListsInfo.GiftBean> info)
    {
        this.giftinfo = info;
        this.userid = userid;
        this.honorid = honorid;
    }

    /**
     * With no list, initViews shows an empty list and a total of 0. submitGifts then fails inside
     * its try block and ends with the failure toast.
     */
    public HonorsDetailOnceGetBottomFragment(){
    }


    @Override
    public int getLayoutRes() {
        return R.layout.newbottomdialog_onceget_honor;
    }

    public class HonorsGiftInfoViewHolder extends BaseViewHolder {
        @BindView(R.id.civ_gift)
        public CircleImageView civGift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.tv_giftcount)
        public TextView tvGiftcount;
        @BindView(R.id.tv_gift_choose)
        public TextView tv_gift_choose;//选择礼物(默认全部)

        /**
         * Left null, a tap on the choose button neither flips the selection nor reports it.
         */
        SelectListener selectListener;

        public HonorsGiftInfoViewHolder(ViewGroup parent) {
            // The fields are also looked up by hand here, so they are set even before any Butter
            // Knife binding runs.
            super(parent, com.mm.michat.R.layout.item_honor_onceget_info);
            civGift =(CircleImageView)findViewById(com.mm.michat.R.id.civ_gift);
            tvGiftcount = (TextView)findViewById(com.mm.michat.R.id.tv_giftcount);
            tvGiftname = (TextView)findViewById(com.mm.michat.R.id.tv_giftname);
            tv_gift_choose = (TextView)findViewById(R.id.tv_gift_choose);
        }

        public void setSelectListener(SelectListener selectListener) {
            this.selectListener = selectListener;
        }

        @Override
        public void setData(Object data) {
            GiftsListsInfo.GiftBean userInfo = (GiftsListsInfo.GiftBean) data;
            bindGift(userInfo);
        }

        public void bindGift(final GiftsListsInfo.GiftBean userInfo) {
            super.setData(userInfo);
            if(!StringUtils.isEmpty(userInfo.name)){
                tvGiftname.setText(userInfo.name);
            }
            // Shows the remaining count. For example, needcount 5 and usercount 2 display as "x3".
            tvGiftcount.setText("x"+(userInfo.needcount - userInfo.usercount));
            tv_gift_choose.setSelected(userInfo.isSelected);
            tv_gift_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(selectListener != null)
                    {
                        // The flag is flipped before onSelect, so updateTotal receives the new
                        // state. It copies that state to the list entry with the same id.
                        userInfo.isSelected = !userInfo.isSelected;
                        selectListener.onSelect(1,userInfo,null);
                    }
                }
            });

            // Selected gifts load in color, and unselected ones go through a grayscale
            // transformation.
            if(userInfo.isSelected) {
                Glide.with(getContext()).load(userInfo.url).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(civGift);
            }else{
                Glide.with(getContext()).load(userInfo.url).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).bitmapTransform(new GrayscaleTransformation(civGift.getContext())).into(civGift);
            }
        }
    }

    @Override
    public void initViews(View view) {
        layoutSend =(LinearLayout)view.findViewById(R.id.layout_send);
        layoutSend.setOnClickListener(this);
        tvSendMoney =(TextView)view.findViewById(R.id.tv_send_money);
        giftRecycler = (EasyRecyclerView)view.findViewById(R.id.easyrecycler);
        giftRecycler.addItemDecoration(new GridSpaceDecoration(4, 20, true));
        giftAdapter = new ListAdapter<GiftsListsInfo.GiftBean>(getContext()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                HonorsGiftInfoViewHolder viewHolder = new HonorsGiftInfoViewHolder(parent);
                // The outer selectListener field is set by its initializer while the dialog is
                // constructed, so it is already non-null when rows are created here.
                viewHolder.setSelectListener(selectListener);
                return viewHolder ;
            }
        };
        if(giftinfo!=null && giftinfo.size()>0){
            giftAdapter.addAll(giftinfo);
            // Four or more gifts use a 4-column grid, and fewer use one horizontal row. An empty
            // or null list gets no layout manager.
            if(giftinfo.size()>=4)
            {
                giftRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
            }else{
                giftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }
        giftRecycler.setAdapter(giftAdapter);

        // The null argument marks every gift as selected, so the dialog opens with all of them
        // chosen and their full total shown.
        updateTotal(null);
    }

    SelectListener selectListener = new SelectListener() {
        @Override
        public void onSelect(int type, Object o, Object o2) {
            if(type == 1){
                if(o!=null) {
                    GiftsListsInfo.GiftBean data = (GiftsListsInfo.GiftBean) o;
                    if (data != null)
                        updateTotal(data);
                }
            }
        }
    };

    // With no bean given, selects every gift; otherwise syncs that bean's selection. Then shows the total price.
    private void updateTotal(GiftsListsInfo.GiftBean data)
    {
        int total = 0;
        if(giftinfo !=null ){
            int count = giftinfo.size();
            // The height steps with the gift count: for example, 3 gifts give 274, 6 give 384 and
            // 9 give 519.
            if(count <=4){
                height = 274;
            }else if(count <=8){
                height = 384;
            }else{
                height = 519;
            }

            for (int i = 0 ; i< giftinfo.size() ; i++)
            {
                GiftsListsInfo.GiftBean bean = giftinfo.get(i);
                // Only the row whose id matches the toggled bean is refreshed, which redraws its
                // choose state and grayscale image.
                if(bean!=null && data!=null && TextUtils.equals(bean.id,data.id)){
                    bean.isSelected = data.isSelected;
                    giftAdapter.notifyItemChanged(i);
                }
                // In the initial call with no bean every gift counts. Later only the selected ones
                // count.
                if(data==null || bean.isSelected)
                {
                    if(data==null)
                        bean.isSelected = true;
                    // Adds the remaining count times the parsed price. For example, needcount 3,
                    // usercount 1 and price "10" add 20. A price that does not parse counts as 0.
                    total+= (bean.needcount - bean.usercount)*StringUtils.parseInt(bean.price,0);
                }
            }
        }
        tvSendMoney.setText("("+total+"聊币)");
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_send:
                submitGifts();
                break;
            default:
                break;
        }
    }

    private void submitGifts() {
        String jsondata = null;
        try{
            List<GiftSendItem> mlist = new ArrayList<>();
            // Each selected, non-null bean becomes one item holding its id and its remaining
            // count. Gson writes these as objects with giftid and num keys.
            for (int i=0;i<giftinfo.size();i++) {
                GiftsListsInfo.GiftBean bean = giftinfo.get(i);
                if(bean!=null && bean.isSelected) {
                    int count = bean.needcount - bean.usercount;
                    GiftSendItem item = new GiftSendItem();
                    item.giftid = bean.id;
                    item.num = count;
                    mlist.add(item);
                }
            }
            if(mlist!=null && mlist.size()>0){
                jsondata = new Gson().toJson(mlist);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // No selection leaves jsondata null, so nothing is sent and only the failure toast
        // appears.
        if(TextUtils.isEmpty(jsondata)){
            ToastUtils.showMessage("赠送失败,数据错误");
            return;
        }
        // The wait dialog is dismissed in both the success callback and the failure callback.
        WaitDialogUtils.showWaitDialog(getActivity(), "卖力加载中...");
        GiftApi giftApi = new GiftApi();
        giftApi.sendGifts(userid, honorid, jsondata, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast to SendGiftBean before it is passed on.
                onGiftSent((SendGiftBean) data);
            }

            public void onGiftSent(SendGiftBean data) {
                WaitDialogUtils.dismissWaitDialog();
                ToastUtils.showToast("礼物赠送成功");
                // Code 1 is passed with the result in the event sent on the event bus.
                EventBus.getDefault().post(new GiftEvent(data, 1));
                // The dialog closes only after the event has been posted.
                HonorsDetailOnceGetBottomFragment.this.dismiss();
            }

            @Override
            public void onFail(int error_code, String msg) {
                WaitDialogUtils.dismissWaitDialog();
                // Error code -1 is handled as a network failure, with only a toast; other codes
                // also pass the message to DeepLinkRouter.handleUri.
                if(error_code == -1){
                    if(getContext()!=null)
                    ToastUtils.showToast((Activity) getContext(), "网络连接失败，请检查您的网络");
                    return;
                }
                ToastUtils.showToast("礼物赠送失败");
                DeepLinkRouter.handleUri(msg, MiChatApplication.getInstance());
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * These two field names become the keys of each JSON object sent to sendGifts.
     */
    public class GiftSendItem
    {
        public String giftid;
        public int num;
    }
}
