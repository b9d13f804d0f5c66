package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlertDialogBuilder;
import unnamed.MessageSyncHelper;
import unnamed.SessionListEvent;
import unnamed.ToastUtil;
import unnamed.WaitDialogUtils;

/**
 * Settings page "clean storage": clears the unread state of the session list, the chat records, or
 * the app's image and file cache, each after a confirmation. The clearing runs in
 * MessageSyncHelper, which reports the end with a SessionListEvent of the same name.
 */
public class CleanAppCacheActivity extends MichatBaseActivity {

    @BindView(R.id.cleansessionlist)
    public SuperTextView cleansessionlist;
    @BindView(R.id.cleanchattingrecords)
    public SuperTextView cleanchattingrecords;
    @BindView(R.id.cleanappcache)
    public SuperTextView cleanappcache;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cleanappcache;
    }

    @Override
    protected String getBarTitle() {
        return "清理存储空间";
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("清理存储空间", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WaitDialogUtils.dismissWaitDialog();
    }

    @Override
    public void left_1_click(boolean longClick) {
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleansessionlist:
                confirm("清除会话列表的未读消息？", new Runnable() {
                    @Override
                    public void run() {
                        MessageSyncHelper.refreshUnreadCount();
                    }
                });
                break;
            case R.id.cleanchattingrecords:
                confirm("清除全部聊天记录？清除后不可恢复", new Runnable() {
                    @Override
                    public void run() {
                        WaitDialogUtils.showWaitDialog(CleanAppCacheActivity.this, "清理中...");
                        MessageSyncHelper.clearChatRecords();
                    }
                });
                break;
            case R.id.cleanappcache:
                confirm("清除图片等缓存文件？", new Runnable() {
                    @Override
                    public void run() {
                        WaitDialogUtils.showWaitDialog(CleanAppCacheActivity.this, "清理中...");
                        MessageSyncHelper.clearAllCacheAsync();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void confirm(String message, final Runnable action) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setPositiveButton("清除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionListEvent(SessionListEvent event) {
        if (isFinishing() || event == null) {
            return;
        }
        WaitDialogUtils.dismissWaitDialog();
        if ("sessionlist".equals(event.type)) {
            ToastUtil.showToast("会话列表已清理");
        } else if ("chattingrecords".equals(event.type)) {
            ToastUtil.showToast("聊天记录已清除");
        } else if ("allcache".equals(event.type)) {
            ToastUtil.showToast("缓存已清除");
        }
    }
}
