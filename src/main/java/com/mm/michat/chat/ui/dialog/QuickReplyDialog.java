/*
 * Shows a centred dialog listing saved quick replies, sends one as a chat message when it is
 * tapped, and lets the user add or delete replies. The list is kept in three places at once:
 * replyList, the adapter, and a single "&"-joined string stored in preferences under
 * "quickreplymessage". bindView loads the string, splits it and fills both the list and the
 * adapter. Every add or delete updates replyList, rejoins it with joinReplies and writes the whole
 * string back.
 */
package com.mm.michat.chat.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatMessageSender;
import unnamed.DividerDecoration;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;

@SuppressLint("ValidFragment")
public class QuickReplyDialog extends BaseCenterDialog {
    @BindView(R.id.content)
    public EasyRecyclerView content;

    @BindView(R.id.et_quickreply)
    public EditText etQuickreply;

    @BindView(R.id.rb_addmessage)
    public RoundButton rbAddmessage;

    @BindView(R.id.ll_quickreply)
    public LinearLayout llQuickreply;
    Unbinder unbinder;
    public String inputMessage="";
    public String quickReplies="";
    /**
     * Mirrors the adapter's items in the same order, so a position from a click listener indexes
     * both.
     */
    List<String> replyList = new ArrayList<>();
    BaseRecyclerAdapter2<String> adapter;
    @Override
    public int getLayoutRes() {
        return R.layout.center_dialogquickreply;
    }

    /**
     * Returns early when no dialog exists. Width is 80% of the screen width, so a screen 1080 px
     * wide gives 864. The dim ends at 0.6 because it is set twice. Height uses getHeight() only
     * when it is positive and otherwise wraps content.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);// 获取屏幕宽、高度
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.dimAmount = getDimAmount();
        params.width = (int) (d.widthPixels * 0.8);
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        if (getHeight() > 0) params.height = getHeight();
        else params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void bindView(View v) {
        unbinder=ButterKnife.bind(this,v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Items are separated by a divider 5 dp tall.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), ScreenUtil.dp2px(getContext(),5));
        content.addItemDecoration(dividerDecoration);
        content.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter2<String>(getContext()){
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new QuickReplyViewHolder(parent);
            }
        };
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        quickReplies=preferenceHelper.getString("quickreplymessage","");
        // Replies are stored as one string joined with "&", so a reply that contains "&" splits
        // into two after reloading. An empty stored value gives no items.
        List<String> list = StringUtils.isEmpty(quickReplies) ? new ArrayList<String>() : Arrays.asList(quickReplies.split("&"));
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that the add
        // and delete paths can change.
        replyList=new ArrayList<>(list);
        content.setAdapter(adapter);
        adapter.addAll(replyList);
        adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击快捷回复, 发送消息
                ChatMessageSender.getInstance().sendText(adapter.getData().get(position));
                dismiss();
            }
        });
        adapter.setItemLongClickListener(new BaseRecyclerAdapter2.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {

                // A long press deletes that reply at once, with no confirmation, saves the
                // shortened list and refreshes the adapter before closing.
                replyList.remove(position);
                quickReplies=joinReplies(replyList);
                PreferenceHelper preferenceHelpers= new PreferenceHelper(PreferenceHelper.sysSettingKey);
                preferenceHelpers.putString("quickreplymessage",quickReplies);
                adapter.clear();
                adapter.addAll(replyList);
                dismiss();
                return true;
            }
        });

    }

    /**
     * Releases the ButterKnife bindings when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.rb_addmessage)
    public void onViewClicked() {
        // Empty input only shows a tip. Otherwise the reply is appended to both replyList and the
        // adapter and the full list is saved again, so ["hi","ok"] becomes "hi&ok". The field is
        // then cleared for the next entry.
        inputMessage=etQuickreply.getText().toString();
        if (!StringUtils.isEmpty(inputMessage)){
            replyList.add(inputMessage);
            adapter.add(inputMessage);
            quickReplies=joinReplies(replyList);
            PreferenceHelper preferenceHelpers= new PreferenceHelper(PreferenceHelper.sysSettingKey);
            preferenceHelpers.putString("quickreplymessage",quickReplies);
            etQuickreply.setText("");
        }else {
            ToastUtil.showTip("请输入需要添加的回复");
        }
    }
    /**
     * Joins items with "&" between them and none at the ends: ["a","b","c"] gives "a&b&c", an
     * empty list gives "" and null gives null.
     */
    public static String joinReplies(List<String> hrrems) {
        if (hrrems == null) return null;
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (String item : hrrems) {
            if (first) first = false;
            else result.append("&");
            result.append(item);
        }
        return result.toString();
    }
    /**
     * Inflates item_quickreply for each row and puts the reply text in its text view.
     */
    public class QuickReplyViewHolder extends BaseViewHolder<String> {
        private TextView tvContent;

        public QuickReplyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_quickreply);
            tvContent=findView(R.id.tv_quickreply);
        }

        @Override
        public void setData(String item) {
            tvContent.setText(item);
        }
    }
}
