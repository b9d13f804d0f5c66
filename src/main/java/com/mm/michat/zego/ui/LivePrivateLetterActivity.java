/*
 * Shows a private chat with one user in a bottom-anchored window, with a message list, a text box
 * and an emoticon panel. onCreate sizes the window, binds views, wires the buttons and emoticon
 * panel, then creates the message adapter. When chatUser is set, it starts ChatMessageSender for
 * that user with the adapter, loads stored history and sets the title. Emoticon picks are inserted
 * into the text box at the cursor, and the send button passes non-empty text to ChatMessageSender.
 * The activity is the listener for the emoticon func view and toolbar, and its a and b methods
 * forward to the toolbar, indicator and func view.
 */
package com.mm.michat.zego.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

import unnamed.ChatAdapter;
import unnamed.ChatConstants;
import unnamed.EmojiItem;
import unnamed.TextViewHelper;
import unnamed.EmoticonPageAdapter;
import unnamed.EmoticonItem;
import unnamed.EmoticonSelectListener;
import unnamed.KeyboardUtil;
import unnamed.ChatMessageSender;
import unnamed.ChatMessageTable;
import unnamed.ChatMessageRecord;
import unnamed.ImMessage;
import unnamed.StringUtils;
import unnamed.ChatStatusManager;

/**
 * 私信显示界面
 */
public class LivePrivateLetterActivity extends FragmentActivity implements EmoticonsEditText.a, EmoticonsFuncView.a, EmoticonsToolBarView.a {

    @BindView(R.id.send_edit)
    public EmoticonsEditText send_edit;

    @BindView(R.id.msg_listview)
    public MessageListView msgListview;
    
    @BindView(R.id.img_back)
    public LinearLayout img_back;

    @BindView(R.id.txt_title)
    public TextView txt_title;
    
    @BindView(R.id.iv_emoticon)
    public ImageView iv_emoticon;
    
    @BindView(R.id.txt_send_msg)
    public TextView txt_send_msg;
    
    @BindView(R.id.rl_emoticon)
    public RelativeLayout rl_emoticon;
    
    
    @BindView(R.id.view_epv)
    public EmoticonsFuncView mEmoticonsFuncView;
    
    @BindView(R.id.view_etv)
    public QqEmoticonsToolBarView mEmoticonsToolBarView;
    
    @BindView(R.id.view_eiv)
    public EmoticonsIndicatorView mEmoticonsIndicatorView;
    
    
    
    /**
     * Peer of the conversation. onCreate starts the sender, loads history and sets the title only
     * when this is non-null.
     */
    ChatMessageRecord chatUser;

    String TAG = this.getClass().getSimpleName();

    private Unbinder unbinder;

    /**
     * Created in initMessageList and shared with ChatMessageSender in onCreate; onDestroy clears
     * and drops it.
     */
    private ChatAdapter<ImMessage> messageAdapter;// 聊天消息默认,地址，红包类型
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android requires window features to be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 通过Activity类设置去除标题。
        setContentView(R.layout.live_private_msg_send);
        // With no decor padding, bottom gravity and full screen width, the window spans the bottom
        // edge from side to side.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        
        // Height is a share of screen height, truncated to int: below 2000 px it takes 65%,
        // otherwise 55%. Example: 1920 px gives 1248 px, and 2340 px gives 1287 px.
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        if(heightPixels<2000){
        	params.height = (int) (getResources().getDisplayMetrics().heightPixels*0.65);
        }else{
        	params.height = (int) (getResources().getDisplayMetrics().heightPixels*0.55);
        }
        getWindow().setAttributes(params);
        
        unbinder = ButterKnife.bind(this);
        
        // initView must follow binding because it sets listeners on bound views. initMessageList
        // must come before the chatUser block, which passes messageAdapter to the sender.
        initView();
        
        initMessageList();
        
        if (chatUser != null ) {
            ChatMessageSender.getInstance().init(chatUser.getUser_id(), new WeakReference<>((Context)this), messageAdapter); //发送消息对方的id
            loadHistory(chatUser.getUser_id());
            // The title prefers getExtraTwo and falls back to the user id when it is empty.
            if(StringUtils.isEmpty(chatUser.getExtraTwo())){
            	txt_title.setText(chatUser.getUser_id());
            }else{
            	 txt_title.setText(chatUser.getExtraTwo());
            }
           
        }
        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        
    }

    /**
     * 页面按钮的控件初始化
     */
    public void initView() {
        initEmoticons();
        
        txt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Sends first, then clears the box and hides the keyboard. Empty text is dropped
            	// inside sendMessage, but the box is cleared anyway.
            	sendMessage(send_edit.getText().toString());
            	send_edit.setText("");
            	KeyboardUtil.hideKeyboard(send_edit);
            }
        });
        
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the emoticon panel, and opening it also hides the soft keyboard.
				if(rl_emoticon.getVisibility()==View.VISIBLE){
					rl_emoticon.setVisibility(View.GONE);
				}else{
					rl_emoticon.setVisibility(View.VISIBLE);
					KeyboardUtil.hideKeyboard(send_edit);
				}
			}
		});
        
        send_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Makes the field focusable again if it is not focused, and closes an open
				// emoticon panel.
				if (!send_edit.isFocused()) {
					send_edit.setFocusable(true);
					send_edit.setFocusableInTouchMode(true);
				}
				if(rl_emoticon.getVisibility()==View.VISIBLE){
					rl_emoticon.setVisibility(View.GONE);
				}
			}
		});
        
    }
    
    /**
     * 初始化表情控制栏
     */
    private void initEmoticons() {
    	TextViewHelper.initEditText(send_edit);
        // 功能布局
        mEmoticonsFuncView.setOnIndicatorListener(this);
        // 表情布局工具栏
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        
        // The page adapter is built around emoticonClickListener. Each of its page sets is passed
        // to the toolbar's d before the func view receives the adapter. A null adapter skips the
        // toolbar step but is still passed to setAdapter.
        EmoticonPageAdapter emoticonAdapter = TextViewHelper.createPageAdapter(this,emoticonClickListener);
        if (emoticonAdapter != null) {
        	ArrayList<PageSetEntity> pageSetEntities = emoticonAdapter.getPageSetEntities();
	        if(pageSetEntities!= null){
	        	for (PageSetEntity extraEntity : pageSetEntities) {
	                mEmoticonsToolBarView.d(extraEntity);
	            }
	        }
        }
        
        mEmoticonsFuncView.setAdapter(emoticonAdapter);
    }
    
    /**
     * A field, so it already exists when onCreate calls initEmoticons, which hands it to the page
     * adapter.
     */
    EmoticonSelectListener emoticonClickListener = new EmoticonSelectListener() {

        @Override
        public void onEmoticonSelected(Object o, int actionType, boolean isDelBtn) {

            // The delete key goes to deleteEmoticon on the text box. Every other pick needs a
            // non-null item.
            if (isDelBtn) {
            	TextViewHelper.deleteEmoticon(send_edit);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == ChatConstants.SECOND_TYPE) {
                    if (o instanceof EmoticonItem) {
                        
                    } 
                }else {
                    // Text comes from EmojiItem.text or EmoticonItem.getContent. Any other type,
                    // or empty text, inserts nothing.
                    String content = null;
                    if (o instanceof EmojiItem) {
                        content = ((EmojiItem) o).text;
                    }else if (o instanceof EmoticonItem) {
                        content = ((EmoticonItem) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start: with "abcd" and the cursor after "ab",
                    // inserting "X" gives "abXcd".
                    int index = send_edit.getSelectionStart();
                    Editable editable = send_edit.getText();
                    editable.insert(index, content);
                }

            }
        }
    };

	

    /**
     * 初始化消息列表
     */
	@SuppressLint("ClickableViewAccessibility")
	private void initMessageList() {
        // Tells the RecyclerView its own size does not depend on adapter contents, so adapter
        // changes need not re-measure it.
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
		// Any touch on the list hides the keyboard and closes the emoticon panel. Returning false
		// leaves the event to the list, so scrolling still works.
		msgListview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				Rect rect = new Rect();
				KeyboardUtil.hideKeyboard(send_edit);
				msgListview.getGlobalVisibleRect(rect);
				if (rl_emoticon.getVisibility() == View.VISIBLE) {
					rl_emoticon.setVisibility(View.GONE);
				}
				return false;
			}
		});
        ChatAdapter.LayoutConfig directionControler = new ChatAdapter.LayoutConfig();
        messageAdapter = new ChatAdapter<>( "0", directionControler, null);
        msgListview.setAdapter(messageAdapter);
        
    }

    /**
     * 加载私信消息历史记录
     * 
     * @param chatUserId
     */
    private void loadHistory(String chatUserId) {
        // A null id loads nothing and also skips ChatStatusManager.init.
        if (chatUserId == null) {
            return;
        }

        try {
            // Each peer has its own table, named by appending the user id to the table prefix.
            String tableName = ChatMessageTable.tablePrefix + chatUserId;
            List<ImMessage> messageList = ChatMessageTable.getMessagesInRange(tableName, 0, 3);
            // Called with the adapter count from before history is added, and even when no stored
            // messages come back.
            ChatStatusManager.init(messageAdapter.getItemCount(), chatUserId);

            if (messageList == null) {
                return;
            }
            if (messageList.size() == 0) {
                return;
            }

            // Times are set on the list before it is added to the adapter in one call.
            messageAdapter.addMessages(setMessageTimes(messageList));

            messageAdapter.setHasMore(false);

         
        } catch (IndexOutOfBoundsException e) {
            // Errors are only logged; the adapter keeps whatever it already held.
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(TAG, "loadData error");
        }

    }
    

    /**
     * Pairs each message with the next one's server time, and the last message gets (0, -400).
     * Example for m0, m1, m2 with times t0, t1, t2: m0 gets (t0, t1), m1 gets (t1, t2) and m2 gets
     * (0, -400). The same list is returned, with its messages updated in place, and an empty list
     * comes back unchanged.
     */
    List<ImMessage> setMessageTimes(List<ImMessage> messageList) {
        try {
            int index = -1; // 为了让第一次能遍历到
            for (ImMessage imMessage : messageList) {
                index++;
                if (index != messageList.size() - 1) {// 不是最后一个
                    imMessage.updateExpired(imMessage.getServerTime(), messageList.get(index + 1).getServerTime());
                } else {// 是最后一条 时间设为0
                    if (index == messageList.size() - 1) {
                        imMessage.updateExpired(0, -400);
                    } else
                        imMessage.updateExpired(0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }
    
    private void sendMessage(String content) {
         // Null or empty text is ignored; otherwise it goes to the sender set up in onCreate.
         if (!TextUtils.isEmpty(content)) {
            ChatMessageSender.getInstance().sendText(content);
        }
    }
    
    
    @Override
    public void a(PageSetEntity pageSetEntity) {
    	// Highlights the toolbar button whose id matches the page set's uuid.
    	mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }
    @Override
    public void a(int count, PageSetEntity pageSetEntity) {
    	// Forwards the count and page set unchanged to the indicator's a.
    	mEmoticonsIndicatorView.a(count, pageSetEntity);
    }
    @Override
    public void a(int position, int count, PageSetEntity pageSetEntity) {
    	mEmoticonsIndicatorView.a(position, count, pageSetEntity);
    }
    @Override
    public void b(PageSetEntity pageSetEntity) {
    	// Switches the func view to the given page set.
    	mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void tS() {
     
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is released on destroy, so a screen that was only stopped comes back with its
		// messages.
		if (messageAdapter != null) {
			messageAdapter.clear();
			messageAdapter = null;
		}
		if (unbinder != null) {
			unbinder.unbind();
		}
		
	}
    
}
