/*
 * Shows recommended users from the intent's bean in a three-column grid, lets the person pick whom
 * to greet, and passes the picked ids and the edit box text to QuickSendServer. The first time
 * each item is bound, its user id is added to selectedUserIds and RandSendUserCache, so every
 * shown user starts out selected, and a tap on the item toggles that selection. The change link
 * loads a new page of users through UserApi. When the result is large enough, it clears all
 * selection state so the new items are preselected again. A spinner of greeting phrases keeps
 * helloMessage in step with its selection. Sending checks the selection and the text, starts the
 * service, may report a count, and then finishes the activity.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.GridSpacingItemDecoration;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.RandSendUserCache;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.WaitDialogUtils;

/**
 * One onClick handles the close icon, the send button, the change link and the settings link,
 * choosing by view id.
 */
public class RandSendUserActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.et_sayhellow)
    public EditText etSayhellow;
    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.ll_saydialog)
    public RelativeLayout llSaydialog;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_set_switch)
    public TextView txtSetSwitch;
    @BindView(R.id.txt_change_recommand)
    public TextView txtChangeRecommand;
    @BindView(R.id.nice_spinner)
    public Spinner niceSpinner;
    @BindView(R.id.spinner_layout)
    public RelativeLayout spinnerLayout;
    @BindView(R.id.iv_bgrandsend)
    public ImageView ivBgrandsend;

    /**
     * Created in setupSpinner; refreshSpinner does nothing while it is still null.
     */
    ArrayAdapter<String> spinnerAdapter;
    public static String EXTRA_LIST = "randsenduserlist";
    public static String EXTRA_MODE = "randsenduserlist_mode";
    public static String KEY_TITLE_CONTENT = "randsenduserlist_title";

    public static boolean isActive = false;


    private BaseRecyclerAdapter2<RandSendUserBean.RandSendUser> adapter;
    private RandSendUserBean userBean;
    /**
     * When non-empty, a send also calls sendCountRequest. getIntentData replaces this value with
     * the extra, which is null when the extra is absent.
     */
    private String mode = "";
    private List<RandSendUserBean.RandSendUser> data = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_randsenduser;
    }

    @Override
    protected void getIntentData() {
        // If this extra is absent, userBean is null. initView then skips the grid and the
        // prefilled text, and setupSpinner throws inside its try before the spinner gets an
        // adapter.
        userBean = (RandSendUserBean) getIntent().getParcelableExtra(EXTRA_LIST);
        mode = getIntent().getStringExtra(EXTRA_MODE);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        ChatHelpers.setTranslucentStatus(this);
    }

    @Override
    protected void initView() {
        // Static flag readable by other classes; it is set here and cleared in onDestroy.
        isActive = true;
        inflater = LayoutInflater.from(this);


        ivClose.setOnClickListener(this);
        rbSendmessage.setOnClickListener(this);

        if (userBean != null) {
            // Grid with three columns; the spacing decoration is given the same span count.
            easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
            easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
            // Every item uses RandSendUserViewHolder, whose bind handles both the selection state
            // and the avatar loading.
            adapter = new BaseRecyclerAdapter2<RandSendUserBean.RandSendUser>(this) {
                @Override
                public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                    return new RandSendUserViewHolder(parent);
                }
            };
            adapter.addAll(userBean.data);
            // The listener is empty; selection is toggled by the click listener each holder sets
            // on its rlItem.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(int position) {


                }
            });

            easyrectclerview.setAdapter(adapter);

            // Prefills the greeting text; this edit box content, not the spinner choice, is what
            // the send button delivers.
            etSayhellow.setText(userBean.willmsg);
        }

        txtChangeRecommand.setOnClickListener(this);
        txtSetSwitch.setOnClickListener(this);
        setupSpinner();
        updateTitle();
        txtSetSwitch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txtSetSwitch.getPaint().setAntiAlias(true);//抗锯齿
    }

    void updateTitle(){
        // The title and button wording address men when the session sex is "2" and women
        // otherwise; reloadUsers uses the same check for its wait text.
        if (UserSession.getSex().equals("2")) {
            txtTitle.setText("跟男神打招呼:");
            rbSendmessage.setText("撩他一下");
        } else {
            txtTitle.setText("跟女神打招呼:");
            rbSendmessage.setText("撩她一下");
        }
    }

    LayoutInflater inflater;

    Drawable defaultHeadDrawable;

    String helloMessage = "";

    void setupSpinner() {
        try {
            spinnerAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);

            // Server phrases come first, and helloMessage starts as entry 0 to match
            // setSelection(0) below.
            if (userBean.ofter_hello_msg != null && userBean.ofter_hello_msg.size() > 0) {
                for (int i = 0; i < userBean.ofter_hello_msg.size(); i++) {
                    spinnerAdapter.add(userBean.ofter_hello_msg.get(i));
                }
                helloMessage = userBean.ofter_hello_msg.get(0);
            } else {
                // Fallback: three phrases from the "defaultmessage" preferences. Any missing key
                // yields the same literal, so the spinner can show three identical entries.
                PreferenceHelper defaultname = new PreferenceHelper("defaultmessage");
                String defaulHello = defaultname.getString("defaultone", "你好，心中的女神`");               //欢迎语内容
                String defaulHello2 = defaultname.getString("defaulttwo", "你好，心中的女神`");               //欢迎语内容
                String defaulHello3 = defaultname.getString("defaultthree", "你好，心中的女神`");               //欢迎语内容
                String arrays[] = new String[]{
                        defaulHello,
                        defaulHello2,
                        defaulHello3
                };
                for (int i = 0; i < arrays.length; i++) {
                    spinnerAdapter.add(arrays[i]);
                }

                helloMessage = defaulHello;
            }

            spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_down_item);
            niceSpinner.setAdapter(spinnerAdapter);
            // The initial selected view is styled here. The listener styles each later selection,
            // so the "招呼语:" prefix shows from the start.
            niceSpinner.setSelection(0, true);
            View v = niceSpinner.getSelectedView();
            applyHintStyle((TextView) v);
            niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    // helloMessage must be updated before applyHintStyle, which reads that field.
                    // The cast assumes the root of the item layout is a TextView.
                    helloMessage = (String) niceSpinner.getItemAtPosition(arg2);
                    TextView tv = (TextView) arg1;
                    applyHintStyle(tv);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    void applyHintStyle(TextView tv) {
        // The span covers indexes 0 to 4, exactly the four characters of "招呼语:". For helloMessage
        // "你好", "招呼语:你好" gets only its prefix coloured. If the prefix length changes, this end
        // index must change with it.
        SpannableString ss = new SpannableString("招呼语:" + helloMessage);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7A21"));
        ss.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ss);
    }

    /**
     * Clears the list, then refills it only when the bean holds at least two phrases. With zero or
     * one phrase, the spinner is left empty.
     */
    void refreshSpinner(){
        if(spinnerAdapter != null) {
            spinnerAdapter.clear();
            if (userBean.ofter_hello_msg != null && userBean.ofter_hello_msg.size() > 1) {
                for (int i = 0; i < userBean.ofter_hello_msg.size(); i++) {
                    spinnerAdapter.add(userBean.ofter_hello_msg.get(i));
                }
            }
            spinnerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用butterknife，这里使用ButterKnfie.bind方法绑定这个activity
        ButterKnife.bind(this);
    }

    /**
     * Page index passed to the next reload. It starts at 1 and is incremented on every successful
     * load; an empty result then resets it to 0. For example, 1 becomes 2 after a full page, and 2
     * becomes 0 (not 3) after an empty one.
     */
    int page = 1;

    private void reloadUsers(int index){
        if (UserSession.getSex().equals("2")) {
            WaitDialogUtils.showWaitDialog(this, "一大把帅哥正在走来...");
        }else{
            WaitDialogUtils.showWaitDialog(this, "一大波女神正在走来...");
        }
        // The index selects which page of random users the API returns; the wait dialog stays up
        // until one of the callbacks dismisses it.
        new UserApi().loadRandomUsers(new LoadCallback<RandSendUserBean>(){

            @Override
            public void onSuccess(RandSendUserBean data) {
                page++;

                WaitDialogUtils.dismissWaitDialog();

                // An empty list only resets the page and leaves the grid as it is. Three or more
                // users replace the grid. A null result, or one with one or two users, changes
                // nothing but the page counter.
                if (data != null && data.data != null && data.data.size() == 0){
                    page = 0;
                }else if (data != null && data.data != null && data.data.size() >= 3 && adapter != null) {

                    // Selection state must be cleared before addAll. Otherwise ids already in
                    // boundUserIds would not be preselected again when the new items bind, and
                    // stale ids would stay in the send list and the cache.
                    if (selectedUserIds != null){
                        selectedUserIds.clear();
                    }
                    boundUserIds.clear();
                    RandSendUserCache.clear();
                    adapter.clear();
                    adapter.addAll(data.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure, the page counter and the grid are left unchanged.
                WaitDialogUtils.dismissWaitDialog();
            }
        }, index);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Reports the cancel event before closing the activity.
                UmengReporter.getInstance().reportEventWithReason(UmengReporter.cancelRecommendEvent,"");

                finish();
                break;
            case R.id.rb_sendmessage:
                // The selection is checked before the text, so an empty selection shows its toast
                // even when the text is also empty.
                if (selectedUserIds.size() <= 0) {
                    ToastUtil.show(this, "请至少选择一个打招呼的朋友哦~");
                    return;
                }
                if (StringUtils.isEmpty(etSayhellow.getText().toString())) {
                    ToastUtil.show(this, "请输入打招呼的内容哦~~");
                    return;
                }
                // Hides the soft keyboard before the activity finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (selectedUserIds.size() > 0) {
                    UmengReporter.getInstance().reportEventWithReason(UmengReporter.sendRecommendEvent,"");
                    // The text sent is the edit box contents checked above. Type 4 is passed
                    // through to QuickSendServer unchanged.
                    sendQuickMessages(selectedUserIds, etSayhellow.getText().toString(), 4);
                }
                // The count request is sent only when a mode extra was supplied.
                if (!StringUtils.isEmpty(mode)){
                    sendCountRequest();
                }

                finish();
                break;
            case R.id.txt_change_recommand:
                reloadUsers(page);
                break;
            case R.id.txt_set_switch:

                 Intent intent = new Intent(this, SystemSettingMessageActivity.class);

                startActivity(intent);
                break;
        }
    }

    void sendCountRequest(){
        // Reuses the random-user endpoint with type 2. Both callbacks only log, and the returned
        // bean is ignored.
        new UserApi().loadRandomUsersByType(2, new LoadCallback<RandSendUserBean>(){

            @Override
            public void onSuccess(RandSendUserBean data) {

                Log.i("RandSendUser","send count ok");
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i("RandSendUser","send count failed");
            }
        });
    }

    void sendQuickMessages(ArrayList<String> userList, String text, int type) {
        // The intent is built on the application context. The started service therefore runs apart
        // from this activity, which finishes right after the call.
        Intent serverIntent = new Intent(MiChatApplication.getInstance(),
                QuickSendServer.class);
        serverIntent.putStringArrayListExtra(QuickSendServer.quickManyUserListKey, userList);
        serverIntent.putExtra(QuickSendServer.quickManyUserTextKey, text);
        serverIntent.putExtra(QuickSendServer.quickSendTypeKey, type);

        MiChatApplication.getInstance().startService(serverIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag set in initView, and the flag ImMessageDispatcher sets while a
        // greet popup is pending, so the next push may show the popup again.
        isActive = false;
        MiChatApplication.isLocationGranted = false;
    }

    /**
     * Ids to greet, in the order they were added. It is shared by every holder and sent as the
     * service's user list.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    /**
     * Ids bound at least once since the last reload. A true result from add marks the first bind.
     * Only reloadUsers resets this set.
     */
    private Set<String> boundUserIds = new HashSet<>();

    /**
     * Inner, not static, class, so each holder reads and changes the activity's selection
     * collections and its defaultHeadDrawable.
     */
    public class RandSendUserViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem = (RelativeLayout) findView(R.id.rl_item);

        @BindView(R.id.riv_headpho)
        public RoundImageView rivHeadpho = (RoundImageView) findView(R.id.riv_headpho);
        @BindView(R.id.cb_isselected)
        public CheckBox cbIsselected = (CheckBox) findView(R.id.cb_isselected);
        @BindView(R.id.tv_nickname)
        public TextView tvNickname = (TextView) findView(R.id.tv_nickname);

        /**
         * URL of the user currently bound to this holder. The Glide callback compares against it
         * so that a reused holder shows only its latest user's avatar.
         */
        private String boundHeadUrl;

        @Override
        public void setData(Object data) {
            bind((RandSendUserBean.RandSendUser) data);
        }

        public RandSendUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_randsenduser);
        }


        /**
         * The first bind of a user marks it as selected; later binds restore the current selection
         * state. The removal loop below deletes all copies of an id.
         */
        public void bind(final RandSendUserBean.RandSendUser user){
            // defaultHeadDrawable is an activity field shared by all holders. When this holder
            // already shows an image, that image becomes the placeholder, so a reused holder keeps
            // its old avatar until the new one loads.
            defaultHeadDrawable = null;

            if (rivHeadpho.getDrawable() == null) {
                defaultHeadDrawable = getResources().getDrawable(R.drawable.head_default);
            } else {
                defaultHeadDrawable = rivHeadpho.getDrawable();
            }
            boundHeadUrl = user.smallheadpho;
            if (!StringUtils.isEmpty(user.smallheadpho)) {
                Glide.with(getContext())
                        .load(user.smallheadpho)
                        .asBitmap()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .placeholder(defaultHeadDrawable)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Example: a holder is bound to user A, then reused for user B
                                // before A's image arrives. boundHeadUrl now holds B's URL, so A's
                                // bitmap is dropped.
                                if (user.smallheadpho.equals(boundHeadUrl)) {
                                    rivHeadpho.setImageBitmap(resource);
                                }
                            }
                        });
            } else {
                // With no avatar URL, the default head is loaded straight into the view, with the
                // memory cache skipped.
                Glide.with(getContext())
                        .load(R.drawable.head_default)
                        .asBitmap()
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(rivHeadpho);

            }

            // On a rebind after scrolling, add returns false. A user the person deselected
            // therefore stays deselected instead of being added again.
            if (boundUserIds.add(user.userid)) {
                RandSendUserActivity.this.selectedUserIds.add(user.userid);
                RandSendUserCache.addUser(user);
            }
            // Holders are reused, so the checkbox is reset from the list on every bind.
            cbIsselected.setChecked(selectedUserIds.contains(user.userid));

            // The listener is replaced on each bind so that it captures the user now shown.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cbIsselected.isChecked()) {   //已经选中了，需要移除

                        int i = 0;
                        // After a removal, i is not advanced, because remove shifts the next
                        // element into index i. Example for id a with list [a,b,a]: removing at 0
                        // gives [b,a]; b is skipped and i becomes 1; a is removed, leaving [b].
                        while (i < selectedUserIds.size()) {
                            if (selectedUserIds.get(i).equals(user.userid)) {
                                selectedUserIds.remove(i);
                                Logger.d("sayhellowId.remove() = " + user.userid);
                                RandSendUserCache.delete(user.userid);
                                cbIsselected.setChecked(false);
                                continue;
                            }
                            i++;
                        }
                        Logger.d("sayhellowId.size() = " + selectedUserIds.size());

                    } else {
                        // Selecting adds the id and caches the user, mirroring what a first bind
                        // does.
                        selectedUserIds.add(user.userid);
                        Logger.d("sayhellowId.add() = " + user.userid);
                        RandSendUserCache.addUser(user);
                        cbIsselected.setChecked(true);
                    }
                }
            });
            // An empty nickname clears the text so that a reused holder does not keep the previous
            // user's name.
            if (!StringUtils.isEmpty(user.nickname)) {
                tvNickname.setText(user.nickname);
            } else {
                tvNickname.setText("");
            }
        }
    }


}
