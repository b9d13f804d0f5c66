/*
 * Shows a bottom-anchored private chat panel for one conversation partner. The panel holds a
 * message list, a text box with an emoticon panel, and a send button. It loads a few stored
 * messages for that partner and sends typed text through the shared ChatMessageSender. onCreate
 * builds the views and the list adapter first, then initialises the sender with that adapter, then
 * loads history and sets the title. A single dialog is shared through the static instance, which
 * getInstance fills and onStop clears along with the adapter.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class PrivateMsgSendDialog extends Dialog implements EmoticonsEditText.EditListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener {
    private Context mContext;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private EmoticonsFuncView mEmoticonsFuncView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;


    ImageView iv_emoticon;
    LinearLayout img_back;
    EmoticonsEditText send_edit;
    TextView txt_send_msg;
    MessageListView msgListview;
    TextView txt_title;
    private RelativeLayout rl_emoticon;
    private ChatAdapter<ImMessage> messageAdapter;
    /**
     * Handles taps from the emoticon pages. The delete key removes text from the edit box. Keys
     * other than the second action type insert their text at the cursor. A null bean or empty text
     * changes nothing.
     */
    EmoticonClickListener emoticonCallback = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object bean, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                TextViewHelper.performDelete(send_edit);
            } else {
                if (bean == null) return;
                if (actionType == ChatConstants.SECOND_TYPE) {
                    if (!(bean instanceof EmoticonEntity)) {
                    }
                } else {
                    String content = null;
                    // Emoji carry their text in the emoji field and emoticon entities return it
                    // from getContent. Any other bean type leaves content null and is dropped by
                    // the empty check.
                    if (bean instanceof EmojiBean) {
                        content = ((EmojiBean) bean).emoji;
                    } else if (bean instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) bean).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // insert the emoticon text at the cursor
                    int index = send_edit.getSelectionStart();
                    Editable editable = send_edit.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Shared dialog handed out by getInstance; onStop resets it to null, so the next getInstance
     * after a stop builds a new dialog.
     */
    public static PrivateMsgSendDialog instance = null;

    /**
     * Conversation partner; when it is null, onCreate skips sender setup, history loading and the
     * title.
     */
    ChatMessageRecord chatUser;
    String TAG = getClass().getSimpleName();

    public PrivateMsgSendDialog(Context context, int theme, ChatMessageRecord chatMessageRecord) {
        super(context, theme);
        this.mContext = context;
        this.chatUser = chatMessageRecord;
    }

    /**
     * Returns any existing dialog and ignores the new context, theme and partner. Only when
     * instance is null is a dialog built, and the null check is repeated under the class lock so
     * two threads cannot both create one.
     */
    public static PrivateMsgSendDialog getInstance(Context context, int theme, ChatMessageRecord chatUser) {
        if (instance == null) {
            synchronized (PrivateMsgSendDialog.class) {
                if (instance == null) {
                    instance = new PrivateMsgSendDialog(context, theme, chatUser);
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
        // full width; height depends on the screen height
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The params are read only after setContentView, which is what attaches the view with
        // layout params.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Example: a screen 1920 pixels high is under 2000, so the panel gets 65 percent, 1248
        // pixels. A screen 2340 pixels high gets 55 percent, 1287 pixels.
        if (mContext.getResources().getDisplayMetrics().heightPixels < 2000) {
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.65d);
        } else {
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.55d);
        }
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The window neither resizes nor pans when the keyboard opens, and the zero dim amount
        // leaves the content behind it undimmed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().setDimAmount(0f);
        setCanceledOnTouchOutside(true);

        // initMessageList must run before the sender setup below, because that setup receives
        // messageAdapter, which initMessageList creates.
        initView();
        initMessageList();
        if (chatUser != null) {
            ChatMessageSender.getInstance().init(chatUser.getUser_id(), new WeakReference<Context>(mContext), messageAdapter);
            // A positive expireTime is subtracted from the shared audienceCount and the result is
            // clamped at zero. Example: a count of 5 and an expireTime of 8 give 0, and that count
            // is posted as a chat-message unread refresh.
            if (chatUser.expireTime > 0) {
                LiveConstants.audienceCount = (int) (LiveConstants.audienceCount - chatUser.expireTime);
                if (LiveConstants.audienceCount <= 0) {
                    LiveConstants.audienceCount = 0;
                }
                EventBus.getDefault().post(new RefreshUnReadLivePrivateMsgEvent(LiveConstants.audienceCount, RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG));
            }
            loadHistory(chatUser.getUser_id());
            updateTitle();
        }
    }

    /**
     * Picks the title in this order: the record's extraTwo text, then the nickname in the local
     * user brief, then a nickname or user number from the random-send cache. At each level with no
     * name, it falls back to the user id. It is only called when chatUser is set.
     */
    void updateTitle() {
        if (!StringUtils.isEmpty(chatUser.getExtraTwo())) {
            txt_title.setText(chatUser.getExtraTwo());
        } else {
            UserBriefInfo userBrief = OtherUserInfoDb.getUserBrief(chatUser.getUser_id());
            if (userBrief != null) {
                if (!StringUtils.isEmpty(userBrief.nickname)) {
                    txt_title.setText(userBrief.nickname);
                } else {
                    txt_title.setText(chatUser.getUser_id());
                }
                // When a local brief exists, its stored request parameters refresh the
                // conversation's ext3 info and the partner's random-send cache entry is deleted.
                OtherUserInfoReqParam param = OtherUserInfoDb.getOtherUserParam(chatUser.getUser_id());
                if (param != null) {
                    ConversionDb.updateExt3Info(param);
                }
                RandSendUserCache.delete(chatUser.getUser_id());
            } else {
                RandSendUserBean.RandSendUser randSendUser = RandSendUserCache.findUser(chatUser.getUser_id());
                if (randSendUser != null) {
                    if (!StringUtils.isEmpty(randSendUser.nickname)) {
                        txt_title.setText(randSendUser.nickname);
                    } else {
                        txt_title.setText(randSendUser.usernum);
                    }
                } else {
                    txt_title.setText(chatUser.getUser_id());
                }
            }
        }
    }

    /**
     * initEmoticons is called after send_edit is found because it configures that edit box.
     */
    void initView(){
        iv_emoticon = findViewById(R.id.iv_emoticon);
        img_back = findViewById(R.id.img_back);
        send_edit = findViewById(R.id.send_edit);
        txt_send_msg = findViewById(R.id.txt_send_msg);
        msgListview = findViewById(R.id.msg_listview);
        txt_title = findViewById(R.id.txt_title);
        initEmoticons();

        txt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When shouldIntercept returns true for this key, the send is abandoned and the
                // text stays in the box. Otherwise the box is cleared and the keyboard hidden,
                // even if the text was empty and nothing was sent.
                if (PackageUtils.shouldIntercept(mContext, "livequickmessage")) {
                    return;
                }
                sendMessage(send_edit.getText().toString());
                send_edit.setText("");
                KeyboardUtil.hideKeyboard(send_edit);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the emoticon panel; opening it also hides the soft keyboard.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(send_edit);
                }
            }
        });
        send_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the box makes it focusable again and closes the emoticon panel.
                if (!send_edit.isFocused()) {
                    send_edit.setFocusable(true);
                    send_edit.setFocusableInTouchMode(true);
                }
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Links the page view and the toolbar back to this dialog, then adds one toolbar item for each
     * page set of the adapter from TextViewHelper. That adapter may be null, in which case no
     * items are added, but the page view is given it either way.
     */
    private void initEmoticons() {
        TextViewHelper.initEmoticonsEditText(send_edit);
        rl_emoticon = findViewById(R.id.rl_emoticon);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);

        PageSetAdapter qqEmoticons = TextViewHelper.getEmoticonsAdapter(mContext, emoticonCallback);
        if (qqEmoticons != null) {
            ArrayList<PageSetEntity> pageSetEntities = qqEmoticons.getPageSetEntityList();

            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItem(pageSetEntity);
                }
            }
        }
       mEmoticonsFuncView.setAdapter(qqEmoticons);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMessageList() {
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
        // Any touch on the list hides the keyboard and the emoticon panel. Returning false lets
        // the list still scroll and handle the touch itself.
        msgListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                KeyboardUtil.hideKeyboard(send_edit);
                msgListview.getGlobalVisibleRect(rect);
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Created here, handed to the sender in onCreate, filled by loadHistory, and cleared and
        // released in onStop.
        ChatAdapter.LayoutConfig v = new ChatAdapter.LayoutConfig();
        messageAdapter = new ChatAdapter<>("0", v, null);
        msgListview.setAdapter(messageAdapter);
    }


    /**
     * Requests range 0 to 3 from the partner's table, named by the table prefix plus the server
     * id. It registers the adapter's current item count with ChatStatusManager, then appends the
     * messages after marking time gaps. A null or empty result adds nothing, and exceptions are
     * logged and swallowed.
     */
    private void loadHistory(String serverId) {
        if (serverId == null) return;
        try {
            String table_name = ChatMessageTable.tablePrefix + serverId;
            List<ImMessage> list = ChatMessageTable.getMessagesInRange(table_name, 0, 3);
            ChatStatusManager.init(messageAdapter.getItemCount(), serverId);
            if (list == null) {
                return;
            }
            if (list.size() == 0) return;
            List<ImMessage> imMessages = markTimeGaps(list);
            messageAdapter.addMessages(imMessages);
            // After this single load, the adapter is marked as having no further messages.
            messageAdapter.setHasMore(false);
        } catch (IndexOutOfBoundsException indexOutOfBounds) {
            indexOutOfBounds.printStackTrace();
        } catch (Exception e) {
            Log.i(TAG, "loadData error");
        }
    }


    /**
     * Updates each message in place. Every message but the last gets its own server time and the
     * next message's; the last gets 0 and -400. Example: times 100, 160, 220 give the calls
     * (100,160), (160,220) and (0,-400). The same list is returned, even when an exception ends
     * the loop early.
     */
    List<ImMessage> markTimeGaps(List<ImMessage> messages) {
        try {
            int index = -1;
            for (ImMessage message : messages) {
                index++;
                if (index != messages.size() - 1) {
                    // compare with the following message's server time
                    message.updateExpired(message.getServerTime(), messages.get(index + 1).getServerTime());
                } else if (index == messages.size() - 1) {
                    // the last message has no follower
                    message.updateExpired(0, -400);
                } else {
                    message.updateExpired(0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Null or empty text is not sent; other text goes to the ChatMessageSender set up in onCreate.
     */
    private void sendMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            ChatMessageSender.getInstance().sendText(text);
        }
    }

    /**
     * Empties and releases the adapter and clears the shared instance, so getInstance creates a
     * new dialog next time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (messageAdapter != null) {
            messageAdapter.clear();
            messageAdapter = null;
        }
        if (instance != null) {
            instance = null;
        }

    }


    /**
     * Highlights the toolbar button whose uuid matches the selected page set.
     */
    @Override
    public void onToolBarItemSelected(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    /**
     * Page changes and scrolls in the page view are passed to the indicator so it follows the
     * visible page.
     */
    @Override
    public void onIndicatorPageChanged(int up, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.updatePage(up, pageSetEntity);
    }

    @Override
    public void onIndicatorPageScrolled(int position, int num, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.scrollPage(position, num, pageSetEntity);
    }

    @Override
    public void onPageSetsEmpty() {

    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }
}
