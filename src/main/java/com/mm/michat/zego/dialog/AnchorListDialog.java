package com.mm.michat.zego.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.LinkRequestDialog;
import unnamed.LoadCallback;
import unnamed.StringUtils;

/**
 * Bottom sheet of the anchors now live, opened by the anchor's interactive dialog to start a PK:
 * the PK button of a row sends the PK request to that anchor through LinkRequestDialog (mode 2).
 * The anchor's own room is left out of the list.
 */
public class AnchorListDialog extends Dialog {
    private Context mContext;
    private String roomId;
    private EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter2<LiveListInfo> adapter;

    public AnchorListDialog(Context context, int themeResId, String roomId) {
        super(context, themeResId);
        this.mContext = context;
        this.roomId = roomId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same sheet as the contribution list: a title row over the recyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_devote_top_dialog, null);
        setContentView(view);
        // Full width and 60% of the screen height, at the bottom, as the other live list sheets.
        ViewGroup.LayoutParams layout = view.getLayoutParams();
        layout.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layout.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.60);
        view.setLayoutParams(layout);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        adapter = new BaseRecyclerAdapter2<LiveListInfo>(mContext) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveDevpteInfoViewHolder(parent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(mContext));
        recyclerView.setAdapterWithProgress(adapter);
        loadAnchors();
    }

    private void loadAnchors() {
        AnchorVerifyManager.getInstance().getLivingList(new LiveListReqParam(), new LoadCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam data) {
                List<LiveListInfo> anchors = new ArrayList<>();
                if (data != null && data.alldataList != null) {
                    for (LiveListInfo info : data.alldataList) {
                        if (info != null && !StringUtils.equals(roomId, info.room_id)) {
                            anchors.add(info);
                        }
                    }
                }
                adapter.clear();
                if (anchors.isEmpty()) {
                    recyclerView.showEmpty();
                } else {
                    adapter.addAll(anchors);
                    recyclerView.showRecycler();
                }
            }

            @Override
            public void onFail(int error, String message) {
                recyclerView.showError();
            }
        });
    }

    public class LiveDevpteInfoViewHolder extends BaseViewHolder {
        public ImageView imgTopIcon = (ImageView) findView(R.id.img_top_icon);
        public TextView txtTopNumber = (TextView) findView(R.id.txt_top_number);
        public FrameLayout layoutTopIcon = (FrameLayout) findView(R.id.layout_top_icon);
        public CircleImageView rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
        public TextView nickname = (TextView) findView(R.id.nickname);
        public RoundButton tvLady = (RoundButton) findView(R.id.tv_lady);
        public RoundButton tvMan = (RoundButton) findView(R.id.tv_man);
        public RelativeLayout btnPk = (RelativeLayout) findView(R.id.btn_pk);
        public TextView pkStatus = (TextView) findView(R.id.pk_status);

        public LiveDevpteInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.live_item_anchor_info);
        }

        @Override
        public void setData(Object data) {
            final LiveListInfo info = (LiveListInfo) data;
            Glide.with(getContext()).load(info.header).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shanlian_default).into(rivHeadpho);
            nickname.setText(StringUtils.isEmpty(info.nick_name) ? info.anchor : info.nick_name);
            layoutTopIcon.setVisibility(View.GONE);
            txtTopNumber.setText(String.valueOf(getDataPosition() + 1));
            boolean man = "1".equals(info.sex);
            RoundButton badge = man ? tvMan : tvLady;
            tvMan.setVisibility(man ? View.VISIBLE : View.GONE);
            tvLady.setVisibility(man ? View.GONE : View.VISIBLE);
            badge.setText(StringUtils.isEmpty(info.age) || "0".equals(info.age) ? "" : info.age);
            // An anchor already linked with a guest (linkStatus 1) cannot be invited.
            final boolean linking = info.linkStatus == 1;
            pkStatus.setText(linking ? "连麦中" : "PK");
            btnPk.setEnabled(!linking);
            btnPk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new LinkRequestDialog(mContext, R.style.BottomDialogEx, 2, info).show();
                    dismiss();
                }
            });
        }
    }
}
