package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.michat.liveroom.model.LiveListInfo;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's private-message inbox: lists the one-to-one conversations that have unread
 * messages; a tap opens that conversation in LivePrivateMsgDialog. While the live is suspended
 * the list is shown but opening a conversation is left to after the live.
 */
public class LivePrivateMsgUnreadDialog extends Dialog {
    private static LivePrivateMsgUnreadDialog instance;
    private final Context mContext;
    private final boolean liveSuspended;
    private final LiveListInfo roomInfo;
    private final int themeResId;
    private final List<TIMConversation> conversations = new ArrayList<>();

    public LivePrivateMsgUnreadDialog(Context context, int themeResId, boolean liveSuspended, LiveListInfo roomInfo) {
        super(context, themeResId);
        this.mContext = context;
        this.liveSuspended = liveSuspended;
        this.roomInfo = roomInfo;
        this.themeResId = themeResId;
    }

    /** A new dialog for every call, replacing one that is still showing. */
    public static LivePrivateMsgUnreadDialog getInstance(Context context, int themeResId, boolean liveSuspended, LiveListInfo roomInfo) {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = new LivePrivateMsgUnreadDialog(context, themeResId, liveSuspended, roomInfo);
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(mContext);
        title.setText("私信");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);

        final List<String> rows = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversionList()) {
            if (conversation.getType() == TIMConversationType.C2C && conversation.getUnreadMessageNum() > 0) {
                conversations.add(conversation);
                rows.add(conversation.getPeer() + "  (" + conversation.getUnreadMessageNum() + ")");
            }
        }
        ListView listView = new ListView(mContext);
        TextView empty = new TextView(mContext);
        empty.setText("暂无未读私信");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(pad, pad * 3, pad, pad * 3);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openConversation(conversations.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.55));
        }
        setCanceledOnTouchOutside(true);
    }

    private void openConversation(TIMConversation conversation) {
        if (liveSuspended) {
            return;
        }
        ChatMessageRecord record = new ChatMessageRecord();
        record.setUser_id(conversation.getPeer());
        if (roomInfo != null && conversation.getPeer().equals(roomInfo.room_id)) {
            record.setExtraTwo(roomInfo.anchor);
        }
        conversation.setReadMessage();
        dismiss();
        LivePrivateMsgDialog.instance = null;
        LivePrivateMsgDialog.getInstance(mContext, themeResId, record).show();
    }
}
