/*
 * Lists recent chat contacts so the user can pick one, copying each contact from ChatUserStore
 * into a ShareHororInfo that also carries the honor passed in through newInstance. initView builds
 * the adapter, layout manager and dividers, then loadFriends fills the list once. Each row is a
 * FriendInfoViewHolder, and tapping it posts a SelectUserEvent on the default EventBus for
 * whichever screen listens. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.ShareHororInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder;
import unnamed.ChatUser;
import unnamed.ChatUserStore;
import unnamed.DimenUtils;
import unnamed.DividerItemDecoration;
import unnamed.ListAdapter;
import unnamed.SelectUserEvent;
import unnamed.StringUtils;

public class LastTalkFriendFragment extends MichatBaseFragment {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    private ListAdapter<ShareHororInfo> adapter;

    private List<ShareHororInfo> friendList = new ArrayList<>();
    /**
     * Honor read from the arguments in onCreate; may be null, in which case rows carry no honor
     * fields.
     */
    private ShareHororInfo honorInfo;//荣誉信息
    /**
     * Stores the honor under the "honorinfo" key that onCreate reads back, so both keys must stay
     * identical.
     */
    public static LastTalkFriendFragment newInstance(ShareHororInfo honorinfo) {
        LastTalkFriendFragment fragment = new LastTalkFriendFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("honorinfo", honorinfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Runs before initView, so honorInfo is already set when loadFriends copies it into every
        // row.
        honorInfo = getArguments().getParcelable("honorinfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initView() {
        //创建适配器
        adapter = new ListAdapter<ShareHororInfo>(getActivity()) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };
        // setAdapterWithProgress shows a progress view until showRecycler is called at the end of
        // loadFriends.
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Light grey divider of 0.3 dp; dp values are converted to pixels for the current screen
        // before being passed.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(Color.parseColor("#e5e5e5"), DimenUtils.dp2px(getActivity(), 0.3f), DimenUtils.dp2px(getActivity(), 20), 10);
        recyclerView.addItemDecoration(itemDecoration);
        loadFriends();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds one row per usable contact and shows the list; contacts whose nickname equals either
     * of the two fixed strings are skipped. For example, three contacts where one uses such a
     * nickname give two rows.
     */
    private void loadFriends() {
        List<ChatUser> users = ChatUserStore.getUsers();
        if(users !=null){
            for (int i = 0; i < users.size(); i++) {
                // Each contact is copied inside its own try, so an exception on one entry only
                // drops that row and the loop continues.
                try{
                    ChatUser user = users.get(i);
                    if(user !=null && !TextUtils.equals("客服小秘书",user.user_nickname) && !TextUtils.equals("账单消息",user.user_nickname)) {
                        ShareHororInfo friendinfo = new ShareHororInfo();
                        friendinfo.userid = user.user_id;
                        friendinfo.nickname = user.user_nickname;
                        friendinfo.headpho = user.headpho;
                        if(honorInfo !=null){
                            friendinfo.honorid = honorInfo.honorid;
                            friendinfo.honorname = honorInfo.honorname;
                            friendinfo.honorurl = honorInfo.honorurl;
                        }
                        friendList.add(friendinfo);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        // Skips the adapter update when no contact qualified, but showRecycler still runs so the
        // progress view is replaced by the list.
        if (friendList != null && friendList.size() > 0) {
            adapter.addAll(friendList);
            adapter.notifyDataSetChanged();
        }
        recyclerView.showRecycler();

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    public class FriendInfoViewHolder extends BaseViewHolder {

        /**
         * These field initializers run after the BaseViewHolder constructor has inflated the item
         * layout, so findView can already locate the views.
         */
        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);

        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme = (RelativeLayout) findView(R.id.layout_itme);

        @BindView(R.id.nickname)
        public TextView nickname = (TextView) findView(R.id.nickname);


        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lasttalkfriend_info);
        }

        @Override
        public void setData(Object data) {
            ShareHororInfo info = (ShareHororInfo) data;
            bindData(info);
        }

        /**
         * Loads the head photo as a bitmap with memory and full disk caching, falling back to
         * head_default on error, sets the nickname and installs a click listener. Any exception is
         * printed and the row stays partly bound rather than crashing the list.
         */
        public void bindData(final ShareHororInfo info) {
            try {
                Glide.with(getContext())
                        .load(info.headpho)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default)
                        .into(rivHeadpho);

                // An empty nickname clears the text, so no text from a recycled row remains.
                if (!StringUtils.isEmpty(info.nickname)) {
                    nickname.setText(info.nickname);
                } else {
                    nickname.setText("");
                }

                // A new listener is set on every bind, so a recycled row posts the id, nickname
                // and photo of the item it currently shows.
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SelectUserEvent(info.userid, info.nickname, info.headpho));
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
