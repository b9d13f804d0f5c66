/*
 * Shows a batch of recommended users as a swipeable pager of fragments, with a horizontal avatar
 * strip kept in step with it, and lets the user greet each person with a message picked at random.
 * Users come from the launching intent's parcel when it holds any, otherwise from a network load.
 * Either way onDataLoaded fills mData, builds the avatar strip and appends one fragment per user,
 * so mData, fragments and both lists share the same indexes. A fragment click marks its user as
 * greeted, sends the message to that one user through QuickSendServer and moves the pager forward.
 * Once everyone is greeted, the last user is flagged so that its next click closes the screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.fragment.RandSendUserFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.LoadCallback;
import unnamed.ObjectCallback;
import unnamed.SayHelloHeadAdapter;
import unnamed.ScalePageTransformer;
import unnamed.FragmentListPagerAdapter;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;

public class RandSendUserActivity3 extends MichatBaseActivity {

    @BindView(R.id.txt_title)
    public TextView txtTitle;

    @BindView(R.id.layout_grid_small)
    public LinearLayout layout_grid_small;

    @BindView(R.id.viewPager_big)
    public ViewPager viewPager_big;

    @BindView(R.id.viewPager_small)
    public RecyclerView viewPager_small;
    @BindView(R.id.txt_skip)
    public TextView txt_skip;

    private RandSendUserBean randUserBean;
    private SayHelloHeadAdapter thumbAdapter;
    private FragmentListPagerAdapter pagerAdapter;
    private LinearLayoutManager smallLayoutManager;

    /**
     * When non-empty, every call to sendHelloMessage also fires sendCountRequest.
     */
    private String mode = "";

    /**
     * The same list object is kept and refilled, never replaced; its order sets the page order.
     */
    private List<RandSendUserBean.RandSendUser> mData = new ArrayList<>();

    private ArrayList<String> selectedUserIds = new ArrayList<>();

    /**
     * Candidate greeting texts taken from the loaded bean; randomHelloMessage picks from them.
     */
    public List<String> ofter_hello_msg = null;

    @Override
    protected void getIntentData() {
        // A null or empty bean here makes loadData fetch users from the network instead.
        randUserBean = getIntent().getParcelableExtra((RandSendUserActivity.EXTRA_LIST));
        mode = getIntent().getStringExtra(RandSendUserActivity.EXTRA_MODE);
    }

    @Override
    protected void initView() {
        updateTitle();

        setupBigPager();
    }

    /**
     * Runs from onDataLoaded, so each successful load builds a new layout manager and adapter over
     * mData.
     */
    private void setupSmallList() {
        smallLayoutManager = new LinearLayoutManager(this);
        smallLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewPager_small.setLayoutManager(smallLayoutManager);
        thumbAdapter = new SayHelloHeadAdapter(this, mData);
        thumbAdapter.markCurrent(0);
        // The clicked user is looked up by userid in mData and acted on only when found. The strip
        // is marked and scrolled by the clicked position, while the pager jumps without animation
        // to the found index.
        thumbAdapter.setClickListener(new ObjectCallback() {
            @Override
            public void onCallback(int position, Object data) {
                RandSendUserBean.RandSendUser user = (RandSendUserBean.RandSendUser) data;
                if (user != null) {
                    int targetPos = findPosition(user);
                    if (targetPos > -1) {
                        if (thumbAdapter != null) {
                            thumbAdapter.markCurrent(position);
                            thumbAdapter.notifyDataSetChanged();
                        }

                        if (smallLayoutManager != null) {
                            smallLayoutManager.scrollToPosition(position);
                        }

                        if (viewPager_big != null) {
                            viewPager_big.setCurrentItem(targetPos, false);
                        }
                    }

                }
            }
        });
        viewPager_small.setAdapter(thumbAdapter);

    }

    private void setupBigPager() {
        // The adapter wraps the fragments list, which is still empty here; addFragments fills it
        // later and notifies the adapter.
        pagerAdapter = new FragmentListPagerAdapter(this.getSupportFragmentManager(), fragments);

        viewPager_big.setPageTransformer(true, new ScalePageTransformer());
        // Keeps up to 10 pages alive on each side of the current one, so nearby user fragments are
        // not torn down while swiping.
        viewPager_big.setOffscreenPageLimit(10);

        // 设置Adapter
        viewPager_big.setAdapter(pagerAdapter);

        // 大图翻页时同步头像列表的选中位置
        viewPager_big.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // moveNext is false, so a swipe only refreshes that page and may flag the last
                // user, without moving the pager.
                updateSelection(position, false);

                if (thumbAdapter != null) {
                    thumbAdapter.markCurrent(position);
                    thumbAdapter.notifyDataSetChanged();
                }

                if (smallLayoutManager != null) {
                    smallLayoutManager.scrollToPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Appends one fragment per user, passing each its index and the shared itemClickListener.
     */
    private void addFragments() {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                RandSendUserFragment fragment = RandSendUserFragment.newInstance(mData.get(i), i);
                fragment.setListener(itemClickListener);
                fragments.add(fragment);
            }

            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A linear scan that returns the first index whose userid matches, compared with
     * TextUtils.equals; it returns -1 for a null target or an empty list.
     */
    public int findPosition(RandSendUserBean.RandSendUser target) {
        if (target != null && mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                RandSendUserBean.RandSendUser bean = mData.get(i);
                if (bean != null && TextUtils.equals(target.userid, bean.userid)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * If every user has isselect and index is the last page, that user gets isEndUser so its next
     * click closes the screen. Otherwise moveNext advances one page unless index is already last.
     * For example, with 5 users and some still pending, greeting index 2 moves to page 3. The
     * fragment at index is then redrawn.
     */
    private void updateSelection(int index, boolean moveNext) {
        if (mData != null && mData.size() > 0) {
            // 是否所有用户都已打过招呼
            boolean isAll = true;
            for (RandSendUserBean.RandSendUser user : mData) {
                if (!user.isselect) {
                    isAll = false;
                    break;
                }
            }


            if (isAll) {
                if (index == mData.size() - 1) {
                    mData.get(index).isEndUser = true;
                }
            } else {
                if (moveNext) {
                    int nextPage = index + 1;
                    if (nextPage <= mData.size() - 1) {
                        viewPager_big.setCurrentItem(nextPage);
                    }
                }
            }

            // Any failure in the cast or the lookup is printed and swallowed, so the click flow
            // still finishes.
            try {
                ((RandSendUserFragment) fragments.get(index)).updateSayHelloState(mData.get(index));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void updateTitle() {
        // Sex "2" gets the title for greeting men; any other value, null included, gets the title
        // for greeting women.
        if (TextUtils.equals("2", UserSession.getSex())) {
            txtTitle.setText("跟男神打招呼:");
        } else {
            txtTitle.setText("跟女神打招呼:");
        }
    }

    @Override
    protected void initData() {
        loadData();

        PreferenceHelper sp = new PreferenceHelper(PreferenceHelper.commonKey);
        // The first-run timestamp is stored in seconds, and only when none is stored yet (0).
        if (sp.getLong("KEY_ONCE_TIMELINE", 0) == 0) {
            sp.put("KEY_ONCE_TIMELINE", System.currentTimeMillis() / 1000);
        }

        UmengReporter.getInstance().reportChatRandSendMessage("day", "", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setImmersive(getResources().getColor(R.color.colorPrimary),true);
    }

    @OnClick(R.id.txt_skip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_skip:
                UmengReporter.getInstance().reportEventWithReason(UmengReporter.cancelRecommendEvent, "");
                finish();
                break;
        }
    }

    private void loadData() {
        // The parcel is used directly only when it holds at least one user; otherwise a wait
        // dialog covers the network load.
        if (randUserBean != null && randUserBean.data != null && randUserBean.data.size() > 0) {
            onDataLoaded(randUserBean);
        } else {
            WaitDialogUtils.showWaitDialog(this, "加载中...");

            UserApi api = new UserApi();
            // Both callbacks close the dialog. A failure also shows the server message and reports
            // the error code with its text.
            api.loadRandomUsers(new LoadCallback<RandSendUserBean>() {
                @Override
                public void onSuccess(RandSendUserBean resObject) {
                    WaitDialogUtils.dismissWaitDialog();
                    onDataLoaded(resObject);
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil.showToast("" + msg);

                    WaitDialogUtils.dismissWaitDialog();
                    UmengReporter.getInstance().reportEventWithReason(UmengReporter.recommendFailedEvent, "请求失败error=" + error + "---message" + msg);
                }
            }, 0);
        }
    }

    /**
     * A null or empty result shows a toast and reports the failure, leaving the current lists as
     * they are.
     */
    private void onDataLoaded(RandSendUserBean resObject) {
        if (resObject != null && resObject.data != null && resObject.data.size() > 0) {
            ofter_hello_msg = resObject.ofter_hello_msg;
            mData.clear();

            mData.addAll(resObject.data);

            setupSmallList();

            addFragments();

            // Resets the application-wide foreground and background timestamps after users are
            // shown.
            MiChatApplication.lastForegroundTime = System.currentTimeMillis();
            MiChatApplication.lastBackgroundTime = 0L;
        } else {
            ToastUtil.showToast("列表为空");
            UmengReporter.getInstance().reportEventWithReason(UmengReporter.recommendFailedEvent, "请求成功但是data数据为空或者size不足");
        }
    }


    /**
     * Sends a type 2 request whose result is only logged.
     */
    void sendCountRequest() {
        new UserApi().loadRandomUsersByType(2, new LoadCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean resObject) {
                Log.i("RandSendUser", "send count ok");
            }

            @Override
            public void onFail(int error, String msg) {
                Log.i("RandSendUser", "send count failed");
            }
        });
    }

    /**
     * Picks one text uniformly, e.g. size 3 gives nextInt(3) in 0..2. It falls back to "你好" when
     * the list is null or empty, or the lookup throws.
     */
    private String randomHelloMessage() {
        if (ofter_hello_msg != null) {
            int size = ofter_hello_msg.size();

            if (size > 0) {
                try {
                    int r = new java.util.Random().nextInt(size);
                    return ofter_hello_msg.get(r);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return "你好";
    }

    private boolean isSending = false;
    /**
     * Counts greetings sent from this screen; the running total is reported after each one.
     */
    private int sendCount = 0;

    /**
     * Sends only when both id and text are non-empty. The shared id list is cleared first, so
     * exactly one id goes out. sendCountRequest runs whenever mode is set, even if nothing was
     * sent.
     */
    private void sendHelloMessage(String userid, String message) {
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(message)) {
            UmengReporter.getInstance().reportEventWithReason(UmengReporter.sendRecommendEvent, "");
            selectedUserIds.clear();
            selectedUserIds.add(userid);
            startQuickSend(selectedUserIds, message, 4);
            sendCount++;

            UmengReporter.getInstance().reportChatRandSendMessage("", "", sendCount + "");
            isSending = false;
        }

        if (!StringUtils.isEmpty(mode)) {
            sendCountRequest();
        }
    }

    /**
     * Starts QuickSendServer through the application context with the ids, text and send type;
     * sendHelloMessage passes type 4.
     */
    void startQuickSend(ArrayList<String> userids, String message, int sendtype) {
        Intent intent = new Intent(MiChatApplication.getInstance(), QuickSendServer.class);
        intent.putStringArrayListExtra(QuickSendServer.quickManyUserListKey, userids);
        intent.putExtra(QuickSendServer.quickManyUserTextKey, message);
        intent.putExtra(QuickSendServer.quickSendTypeKey, sendtype);
        MiChatApplication.getInstance().startService(intent);
    }

    /**
     * An end user closes the screen, and an already greeted user is ignored. Otherwise isselect is
     * set before updateSelection runs, so its all-greeted check counts this user; then the message
     * goes out and the page advances.
     */
    private ObjectCallback itemClickListener = new ObjectCallback() {
        @Override
        public void onCallback(int position, Object data) {
            RandSendUserBean.RandSendUser user = (RandSendUserBean.RandSendUser) data;
            if (user != null) {
                if (user.isEndUser) {
                    finish();
                } else if (!user.isselect) {
                    user.isselect = true;
                    sendHelloMessage(user.userid, randomHelloMessage());
                    updateSelection(position, true);
                    if (thumbAdapter != null) {
                        thumbAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_randsenduser3;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
