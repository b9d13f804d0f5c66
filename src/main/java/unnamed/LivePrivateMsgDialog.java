/*
 * Shows a bottom-sheet private chat with one user. onCreate sizes the window and builds the
 * emoticon panel and message list. If a user record was given, it then points ChatMessageSender at
 * that user and the list's adapter, loads stored history and sets the title. Listeners wired in
 * initView and initEmoticonsView handle sending text, inserting emoticons, and switching between
 * the emoticon panel and the soft keyboard. One shared instance lives in a static field from
 * getInstance until onStop, which also clears and drops the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.MessageListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 私信弹窗
 */
public class LivePrivateMsgDialog extends Dialog implements EmoticonsEditText.EmoticonsEditListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener {

    private Context mContext;
    /**
     * May be null, in which case onCreate skips the sender setup, the history load and the title.
     */
    ChatMessageRecord chatUser;
    String TAG = this.getClass().getSimpleName();
    private ChatAdapter<ImMessage> adapter;
    /**
     * Shared across callers and cleared in onStop. While it is set, getInstance returns it
     * unchanged.
     */
    public static LivePrivateMsgDialog instance;

    LinearLayout img_back;

    ImageView iv_emoticon;
    EmoticonsEditText send_edit;
    TextView txt_send_msg;
    MessageListView msgListview;
    TextView txt_title;

    private RelativeLayout rl_emoticon;

    public LivePrivateMsgDialog(Context context, int themeResId, ChatMessageRecord chatUser) {
        super(context, themeResId);
        this.mContext = context;
        this.chatUser = chatUser;
    }

    /**
     * Uses double-checked creation, so the record and theme take effect only on the first call
     * after a reset. A later call for another user returns the dialog built for the earlier user
     * until onStop clears instance.
     */
    public static LivePrivateMsgDialog getInstance(Context context, int themeResId, ChatMessageRecord message) {
        if (instance == null) {
            synchronized (LivePrivateMsgDialog.class) {
                if (instance == null) {
                    instance = new LivePrivateMsgDialog(context, themeResId, message);
                }
            }
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.live_private_msg_send, null);
        setContentView(contentView);
        Window window = getWindow();

        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = d.widthPixels;
        // The height is a share of the screen height. Below 2000 pixels it is 65 percent, so 1920
        // gives 1248. From 2000 up it is 55 percent, so 2340 gives 1287.
        if(mContext.getResources().getDisplayMetrics().heightPixels < 2000){
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.65);
        }else{
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.55);
        }

        contentView.setLayoutParams(layoutParams);

        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.BottomDialog_Animation); // 添加动画

        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens, so the
        // height set above stays fixed.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setCanceledOnTouchOutside(true);

        // initMsgList must run before the block below, because it creates the adapter that
        // ChatMessageSender.init and loadHistory use.
        initView();
        initMsgList();

        if (chatUser != null) {
            ChatMessageSender.getInstance().init(chatUser.getUser_id(), new WeakReference<Context>(mContext), adapter);
            loadHistory(chatUser.getUser_id());
            // Uses the user id as the title when getExtraTwo is empty.
            if (StringUtils.isEmpty(chatUser.getExtraTwo())) {
                txt_title.setText(chatUser.getUser_id());
            } else {
                txt_title.setText(chatUser.getExtraTwo());
            }
        }
    }

    void initView() {
        iv_emoticon = findViewById(R.id.iv_emoticon);
        img_back = findViewById(R.id.img_back);
        send_edit = findViewById(R.id.send_edit);
        txt_send_msg = findViewById(R.id.txt_send_msg);
        msgListview = findViewById(R.id.msg_listview);
        txt_title = findViewById(R.id.txt_title);
        // Runs after send_edit is found, because it binds the emoticon helpers to that field and
        // fetches rl_emoticon, which the listeners below read.
        initEmoticonsView();

        txt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is cleared and the keyboard hidden even when the text is empty and
                // nothing is sent.
                sendMessage(send_edit.getText().toString());
                send_edit.setText("");
                KeyboardUtil.hideSoftInput(send_edit);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LivePrivateMsgDialog.this.dismiss();
            }
        });
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the emoticon panel. Opening it hides the keyboard so the two do not show
                // together, while closing it leaves the keyboard hidden.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideSoftInput(send_edit);
                }
            }
        });

        send_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取焦点
                if (!send_edit.isFocused()) {
                    // Makes the field focusable only when it lacks focus. Tapping the field also
                    // closes the emoticon panel if it is open.
                    send_edit.setFocusable(true);
                    send_edit.setFocusableInTouchMode(true);
                }
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
            }
        });
    }


    //-----------表情--------

    private QqEmoticonsToolBarView mEmoticonsToolBarView;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;

    /**
     * Handles taps in the emoticon grid. The delete key refocuses send_edit, a phrase or emoji
     * inserts its text, and null models or empty text are ignored.
     */
    EmoticonClickListener emoticonListener = new EmoticonClickListener() {
        @Override
        public void onItemClick(Object model, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                TextViewHelper.focusEditText(send_edit);
            } else {
                if (model == null) {
                    return;
                }
                if (actionType == ChatConstants.SECOND_TYPE) {
                    if (model instanceof EmojiItem) {
                    }
                } else {
                    String content = null;
                    if (model instanceof EmoticonPhrase) {
                        EmoticonPhrase phrase = (EmoticonPhrase) model;
                        content = phrase.text;
                    } else if (model instanceof EmojiItem) {
                        EmojiItem emoticonPhrase = (EmojiItem) model;
                        content = emoticonPhrase.getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start keeps the text after the cursor in place.
                    // For example, with the cursor at position 3 of "abcdef", the emoticon text
                    // lands between "c" and "d".
                    int index = send_edit.getSelectionStart();
                    Editable editable = send_edit.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    private void initEmoticonsView() {
        TextViewHelper.bindEditText(send_edit);
        rl_emoticon = findViewById(R.id.rl_emoticon);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);

        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);

        // The adapter's page sets become toolbar tabs. If the helper returns no adapter, no tabs
        // are added and the function view gets a null adapter.
        EmoticonsAdapter mEmoticonsAdapter = TextViewHelper.createEmoticonsAdapter(mContext, emoticonListener);
        if (mEmoticonsAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = mEmoticonsAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addPageSet(pageSetEntity);
                }
            }

        }
        mEmoticonsFuncView.setAdapter(mEmoticonsAdapter);

    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        // Keeps the toolbar in step when the user swipes to another page set, by highlighting the
        // tab with that set's uuid.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());// 设置底部高亮

    }

    @Override
    public void onIndicatorChanged(int currentItem, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.updateIndicator(currentItem, pageSetEntity);

    }

    @Override
    public void onIndicatorScrolled(int count, int currentItem, PageSetEntity pageSetEntity) {
        // The count is passed along while scrolling, whereas the settled-page callback above
        // passes only the current item.
        mEmoticonsIndicatorView.updateIndicator(count, currentItem, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // Works in the reverse direction: a toolbar tap moves the function view to the chosen page
        // set.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);

    }

    @Override
    public void onBackspaceClick() {

    }

    //-----------表情---------

    /**
     * 初始化聊天列表
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initMsgList() {
        msgListview.setHasFixedSize(true);
        msgListview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Any touch on the list hides the keyboard and the emoticon panel. Returning false leaves
        // the event to the list, so it still scrolls.
        msgListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                Rect frame = new Rect();

                KeyboardUtil.hideSoftInput(send_edit);

                msgListview.getGlobalVisibleRect(frame);

                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                return false;
            }
        });

        ChatAdapter.LayoutConfig callbacks = new ChatAdapter.LayoutConfig();
        // Created on each onCreate, and onStop clears and nulls it. It must exist before history
        // is loaded into it.
        adapter = new ChatAdapter<>("0", callbacks, null);
        msgListview.setAdapter(adapter);

    }

    private void loadHistory(String user_id) {
        if (user_id == null) {
            return;
        }
        try {
            // Reads from the per-user table named by tablePrefix plus user_id, with range
            // arguments 0 and 3.
            List<ImMessage> conversations = ChatMessageTable.getMessagesInRange(ChatMessageTable.tablePrefix + user_id, 0, 3);
            // Reads the adapter's item count before any history is added, so it passes the count
            // as it stands at load time.
            ChatStatusManager.init(adapter.getItemCount(), user_id);
            if (conversations == null) {
                return;
            }

            if (conversations.size() == 0) {
                return;
            }
            // Returns the same list after it sets each message's expiry from its neighbour's
            // server time.
            conversations = updateTimeIntervals(conversations);

            adapter.addMessages(conversations);
            adapter.setLoading(false);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(TAG, "loadData error");
        }
    }


    /**
     * Each message except the last calls updateExpired with its own server time and the next
     * message's time, and the last gets 0 and -400. For three messages at times 10, 20 and 35, the
     * calls are (10, 20), (20, 35) and (0, -400). An empty list makes no calls, and errors are
     * printed with the list returned as it stands.
     */
    List<ImMessage> updateTimeIntervals(List<ImMessage> lists) {
        try {

            int count = -1;
            for (ImMessage chatConversation : lists) {
                count = count + 1;
                if (count != lists.size() - 1) {
                    ImMessage nextChatConversation = lists.get(count + 1);
                    chatConversation.updateExpired(chatConversation.getServerTime(),
                            nextChatConversation.getServerTime());

                } else if (count == lists.size() - 1) {
                    chatConversation.updateExpired(0L, -400L);

                } else {

                    chatConversation.updateExpired(0L, 0L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;

    }

    /**
     * 发送消息
     */
    private void sendMessage(String content) {
        // Empty or null text is dropped here rather than sent.
        if (!TextUtils.isEmpty(content)) {
            ChatMessageSender.getInstance().sendText(content);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the adapter and the shared instance here means the next getInstance call builds
        // a new dialog with its own adapter.
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

}
