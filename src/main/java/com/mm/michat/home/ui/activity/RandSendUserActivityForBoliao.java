/*
 * Shows up to nine recommended users in a three-by-three grid of cells, lets the user choose whom
 * to greet and pick a greeting from a spinner, and then hands the chosen ids and text to a
 * background send service. The first batch arrives as a parcelable in the launch intent, and
 * initData fills the grid and the spinner from it. The refresh link fetches further pages through
 * UserApi, and each result goes through the same fillUsers. selectedUserIds is the shared state:
 * fillUsers resets it to a whole batch, cell taps toggle single ids in it and in
 * RandSendUserCache, and the send button reads it together with helloMessage. Both close and send
 * report an event and finish the screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RandSendView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.PrefsHelper;
import unnamed.RandSendUserCache;
import unnamed.UserApi;
import unnamed.ResultCallback;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.WaitDialogUtils;

public class RandSendUserActivityForBoliao extends MichatBaseActivity implements View.OnClickListener {
    private List<RandSendUserBean.RandSendUser> data = new ArrayList<>();
    /**
     * Ids that the send button passes on. fillUsers resets it to a whole batch and cell taps add
     * or remove single ids, so its order follows those events rather than the grid.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Intent extra key for the first batch. A launcher must store a RandSendUserBean parcelable
     * under it; without one the grid starts as laid out and the spinner falls back to stored
     * default greetings.
     */
    public static String EXTRA_RAND_SEND_LIST = "randsenduserlist";
    private RandSendUserBean userBean;

    @BindView(R.id.nice_spinner)
    public Spinner niceSpinner;
    ArrayAdapter<String> adapter;

    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;
    @BindView(R.id.rb_close)
    public RoundButton rbClose;
    @BindView(R.id.spinner_layout)
    public RelativeLayout spinnerLayout;
    @BindView(R.id.txt_change_recommand)
    public TextView txtChangeRecommand;
    /**
     * Greeting to send. It starts empty, setupSpinner sets it to the spinner's first entry, and
     * each later pick replaces it.
     */
    String helloMessage = "";


    @BindView(R.id.rsv_userlefttop)
    public RandSendView rsvUserlefttop;
    @BindView(R.id.rsv_usertop)
    public RandSendView rsvUsertop;
    @BindView(R.id.rsv_userrighttop)
    public RandSendView rsvUserrighttop;
    @BindView(R.id.rsv_userleft)
    public RandSendView rsvUserleft;
    @BindView(R.id.rsv_usercenter)
    public RandSendView rsvUsercenter;
    @BindView(R.id.rsv_userright)
    public RandSendView rsvUserright;
    @BindView(R.id.rsv_userleftbottom)
    public RandSendView rsvUserleftbottom;
    @BindView(R.id.rsv_userbottom)
    public RandSendView rsvUserbottom;
    @BindView(R.id.rsv_userrightbottom)
    public RandSendView rsvUserrightbottom;


    @Override
    protected void getIntentData() {
        // Null when the extra is absent; initData and setupSpinner both check for that.
        userBean = getIntent().getParcelableExtra(EXTRA_RAND_SEND_LIST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler for the nine cells once the base
        // onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_randsenduserforboliao;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.transparent30), false);

        inflater = LayoutInflater.from(this);

        // All three controls share onClick, which tells them apart by view id.
        rbClose.setOnClickListener(this);
        rbSendmessage.setOnClickListener(this);

        txtChangeRecommand.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a batch the grid is left untouched, but the spinner is still filled, from stored
        // defaults.
        if (userBean!=null)
           fillUsers(userBean.data);
        setupSpinner();
    }

    /**
     * Puts list position i into the i-th cell in row order: 0 to 2 fill the top row left to right,
     * 3 to 5 the middle row, 6 to 8 the bottom row. Every id in the list joins the selection,
     * including any past the ninth, for which no cell receives the user.
     */
    void fillUsers(List<RandSendUserBean.RandSendUser> data) {
        // A null or empty batch returns before the selection is touched, so the previous grid and
        // selection stay as they were.
        if (data == null || data.size() == 0) return;

        // Clearing first means a refreshed batch replaces the earlier selection instead of adding
        // to it. Grid views beyond the new list's size keep their previous user, shown unselected.
        selectedUserIds.clear();

        for (int i = 0; i < data.size(); i++) {
            selectedUserIds.add(data.get(i).userid);
            switch (i) {
                case 0:
                    rsvUserlefttop.setdata(data.get(i));
                    break;
                case 1:
                    rsvUsertop.setdata(data.get(i));
                    break;
                case 2:
                    rsvUserrighttop.setdata(data.get(i));
                    break;
                case 3:
                    rsvUserleft.setdata(data.get(i));
                    break;
                case 4:
                    rsvUsercenter.setdata(data.get(i));
                    break;
                case 5:
                    rsvUserright.setdata(data.get(i));
                    break;
                case 6:
                    rsvUserleftbottom.setdata(data.get(i));
                    break;
                case 7:
                    rsvUserbottom.setdata(data.get(i));
                    break;
                case 8:
                    rsvUserrightbottom.setdata(data.get(i));
                    break;
            }
        }
        // Same cells in the same order as the switch, so index i here is the cell that list
        // position i fills.
        RandSendView[] cells = {rsvUserlefttop, rsvUsertop, rsvUserrighttop, rsvUserleft, rsvUsercenter, rsvUserright, rsvUserleftbottom, rsvUserbottom, rsvUserrightbottom};
        // Example: a batch of five fills indices 0 to 4, and this loop clears the flag on indices
        // 5 to 8, the right, leftbottom, bottom and rightbottom cells.
        for (int i = data.size(); i < cells.length; i++) {
            cells[i].setIsselected(false);
        }

    }

    void setupSpinner() {
        try {
            // Entries come from the batch's own greeting list when it has any. Otherwise they come
            // from three saved defaults that share one fallback text.
            adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item);
            if (userBean != null && userBean.ofter_hello_msg != null && userBean.ofter_hello_msg.size() > 0) {
                for (int i = 0; i < userBean.ofter_hello_msg.size(); i++) {
                    adapter.add(userBean.ofter_hello_msg.get(i));
                }
                // The first entry becomes helloMessage right away, so sending without touching the
                // spinner uses it.
                helloMessage = userBean.ofter_hello_msg.get(0);
            } else {
                // Reads the keys defaultone, defaulttwo and defaultthree from a preferences store
                // named defaultmessage. A missing key yields the fallback, so all three entries
                // can show the same text.
                PrefsHelper prefs = new PrefsHelper("defaultmessage");
                String defaulone = prefs.getString("defaultone", "你好，心中的女神`");
                String defaultwo = prefs.getString("defaulttwo", "你好，心中的女神`");
                String defaultthree = prefs.getString("defaultthree", "你好，心中的女神`");
                String[] strings = new String[]{defaulone, defaultwo, defaultthree};
                for (int i = 0; i < strings.length; i++) {
                    adapter.add(strings[i]);
                }
                helloMessage = defaulone;
            }

            adapter.setDropDownViewResource(R.layout.simple_spinner_down_item);
            niceSpinner.setAdapter(adapter);
            // Selects entry 0 explicitly and then labels the selected view, so the closed spinner
            // shows the colored label before any pick.
            niceSpinner.setSelection(0, true);
            highlightHelloText((TextView) niceSpinner.getSelectedView());

            // On each pick the message follows the chosen item, and the chosen row's view is
            // re-rendered with the label.
            niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    helloMessage = (String) niceSpinner.getItemAtPosition(position);
                    TextView tv = (TextView) view;
                    highlightHelloText(tv);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e) {
            // Any failure while building the adapter is only printed. helloMessage keeps whatever
            // value it had reached, and if the failure comes before the listener is set, later
            // picks don't update it.
            e.printStackTrace();
        }


    }

    /**
     * Puts a four-character label before the current helloMessage and colors only that label: the
     * span covers indices 0 to 3, because the end index 4 is exclusive. Example: helloMessage "hi"
     * gives the label followed by "hi", and only the label is orange.
     */
    void highlightHelloText(TextView tv) {
        SpannableString spannableString = new SpannableString("招呼语:" + helloMessage);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A21")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);


    }

    /**
     * Page number for the next refresh. Trace: taps request pages 1, 2 and 3, and each answer adds
     * one. An empty answer sets it to 0, so the tap after an empty page 3 requests page 0. A
     * failed request leaves it unchanged, so the next tap asks for the same page again.
     */
    int refreshCount = 1;
    private void loadRandomUsers(int page) {

        // The wait text depends only on whether the session's sex value equals "2"; any other
        // value takes the other text.
        if (UserSession.getSex().equals("2")){
            WaitDialogUtils.showWaitDialog(this, "一大把帅哥正在走来...");
       }else {
            WaitDialogUtils.showWaitDialog(this, "一大波女神正在走来...");
       }

        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(Object object) {

                RandSendUserBean randUsers = (RandSendUserBean) object;
                handleResult(randUsers);
            }

            @Override
            public void onFail(int errCode, String errContent) {
                // Only the dialog is closed; the grid, the selection and the page number stay
                // unchanged.
                WaitDialogUtils.dismissWaitDialog();
            }

            public void handleResult(RandSendUserBean data) {
                // Counted before the checks below, so a page that is ignored for being too short
                // still moves paging forward.
                refreshCount++;
                WaitDialogUtils.dismissWaitDialog();

                // an empty page restarts paging from the beginning
                if (data != null && data.data != null && data.data.size() == 0) {
                    refreshCount = 0;
                    return;
                }
                // A null answer, or one with fewer than three users (one or two), changes nothing
                // on screen.
                if (data == null || data.data == null || data.data.size() < 3) {
                    return;
                }
                // Replaces the grid and the selection with this whole page through fillUsers.
                fillUsers(data.data);
            }
        };
        UserApi randUserRequest = new UserApi();
        randUserRequest.loadRandomUsers(callback, page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_close:
                // Reports the cancel event with an empty reason before closing; nothing is sent.
                ErrorReporter.getInstance().reportEventWithReason(ErrorReporter.cancelRecommendEvent, "");
                finish();
                break;
            case R.id.rb_sendmessage:
                // With no id selected, a toast asks for at least one friend and the screen stays
                // open.
                if (selectedUserIds.size() <= 0) {
                    ToastUtil.showToast(this, "请至少选择一个打招呼的朋友哦~");
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides any soft keyboard tied to this window before the screen closes.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (selectedUserIds.size() > 0) {
                    ErrorReporter.getInstance().reportEventWithReason(ErrorReporter.sendRecommendEvent, "");
                    // Passes the selected ids and the current greeting to the service with send
                    // type 4; the activity then finishes in either case.
                    startQuickSend(selectedUserIds, helloMessage, 4);
                }
                finish();
                break;
            case R.id.txt_change_recommand:
                // Requests the page held in refreshCount. The result replaces the grid only if it
                // has at least three users.
                loadRandomUsers(refreshCount);
                break;
        }
    }

    /**
     * Toggle handler for all nine cells, bound by ButterKnife. Every case has the same shape: a
     * cell with no user does nothing. A selected cell has its id removed from selectedUserIds and
     * RandSendUserCache and is unselected. An unselected cell has its id appended and its user
     * stored in the cache, and is marked selected.
     */
    @OnClick({R.id.rsv_userbottom, R.id.rsv_usercenter, R.id.rsv_userleft, R.id.rsv_userleftbottom, R.id.rsv_userlefttop, R.id.rsv_userright, R.id.rsv_userrightbottom, R.id.rsv_userrighttop, R.id.rsv_usertop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rsv_userbottom:
                RandSendUserBean.RandSendUser userbottom = rsvUserbottom.getRandSendUserItem();
                if (userbottom == null) return;
                if (rsvUserbottom.isIsselected()) {
                    // The loop keeps going after a match. It removes every equal id it reaches and
                    // clears the selected flag; the index is stepped back after a removal, so an
                    // immediately following duplicate is removed too.
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(userbottom.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(userbottom.userid);
                            rsvUserbottom.setIsselected(false);
                        }
                    }
                } else {
                    // Adding stores the whole user object in RandSendUserCache, while removal from
                    // the cache goes by id.
                    selectedUserIds.add(userbottom.userid);
                    RandSendUserCache.addUser(userbottom);
                    rsvUserbottom.setIsselected(true);
                }
                break;
            // Center cell, which fillUsers fills from list position 4.
            case R.id.rsv_usercenter:
                RandSendUserBean.RandSendUser usercenter = rsvUsercenter.getRandSendUserItem();
                if (usercenter == null) return;
                if (rsvUsercenter.isIsselected()) {
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(usercenter.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(usercenter.userid);
                            rsvUsercenter.setIsselected(false);
                        }
                    }
                } else {
                    selectedUserIds.add(usercenter.userid);
                    RandSendUserCache.addUser(usercenter);
                    rsvUsercenter.setIsselected(true);
                }

                break;
            case R.id.rsv_userleft:
                RandSendUserBean.RandSendUser userleft = rsvUserleft.getRandSendUserItem();
                if (userleft == null) return;
                if (rsvUserleft.isIsselected()) {
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(userleft.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(userleft.userid);
                            rsvUserleft.setIsselected(false);
                        }
                    }
                } else {
                    selectedUserIds.add(userleft.userid);
                    RandSendUserCache.addUser(userleft);
                    rsvUserleft.setIsselected(true);
                }

                break;
            case R.id.rsv_userleftbottom:
                RandSendUserBean.RandSendUser userleftbottom = rsvUserleftbottom.getRandSendUserItem();
                if (userleftbottom == null) return;
                if (rsvUserleftbottom.isIsselected()) {
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(userleftbottom.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(userleftbottom.userid);
                            rsvUserleftbottom.setIsselected(false);
                        }
                    }
                } else {
                    selectedUserIds.add(userleftbottom.userid);
                    RandSendUserCache.addUser(userleftbottom);
                    rsvUserleftbottom.setIsselected(true);
                }
                break;
            // Top-left cell, which fillUsers fills from list position 0.
            case R.id.rsv_userlefttop:
                RandSendUserBean.RandSendUser userlefttop = rsvUserlefttop.getRandSendUserItem();
                if (userlefttop == null) return;
                if (rsvUserlefttop.isIsselected()) {
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(userlefttop.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(userlefttop.userid);
                            rsvUserlefttop.setIsselected(false);
                        }
                    }
                } else {
                    selectedUserIds.add(userlefttop.userid);
                    RandSendUserCache.addUser(userlefttop);
                    rsvUserlefttop.setIsselected(true);
                }
                break;
            case R.id.rsv_userright:
                RandSendUserBean.RandSendUser userright = rsvUserright.getRandSendUserItem();
                if (userright == null) return;
                if (rsvUserright.isIsselected()) {
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(userright.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(userright.userid);
                            rsvUserright.setIsselected(false);
                        }
                    }
                } else {
                    selectedUserIds.add(userright.userid);
                    RandSendUserCache.addUser(userright);
                    rsvUserright.setIsselected(true);
                }
                break;
            case R.id.rsv_userrightbottom:
                RandSendUserBean.RandSendUser userrightbottom = rsvUserrightbottom.getRandSendUserItem();
                if (userrightbottom == null) return;
                if (rsvUserrightbottom.isIsselected()) {
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(userrightbottom.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(userrightbottom.userid);
                            rsvUserrightbottom.setIsselected(false);
                        }
                    }
                } else {
                    selectedUserIds.add(userrightbottom.userid);
                    RandSendUserCache.addUser(userrightbottom);
                    rsvUserrightbottom.setIsselected(true);
                }
                break;
            case R.id.rsv_userrighttop:
                RandSendUserBean.RandSendUser userrighttop = rsvUserrighttop.getRandSendUserItem();
                if (userrighttop == null) return;
                if (rsvUserrighttop.isIsselected()) {
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(userrighttop.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(userrighttop.userid);
                            rsvUserrighttop.setIsselected(false);
                        }
                    }
                } else {
                    selectedUserIds.add(userrighttop.userid);
                    RandSendUserCache.addUser(userrighttop);
                    rsvUserrighttop.setIsselected(true);
                }
                break;
            // Top cell, which fillUsers fills from list position 1.
            case R.id.rsv_usertop:
                RandSendUserBean.RandSendUser usertop = rsvUsertop.getRandSendUserItem();
                if (usertop == null) return;
                if (rsvUsertop.isIsselected()) {
                    for (int i = 0; i < selectedUserIds.size(); i++) {
                        if (selectedUserIds.get(i).equals(usertop.userid)) {
                            selectedUserIds.remove(i);
                            i--;
                            RandSendUserCache.delete(usertop.userid);
                            rsvUsertop.setIsselected(false);
                        }
                    }
                } else {
                    selectedUserIds.add(usertop.userid);
                    RandSendUserCache.addUser(usertop);
                    rsvUsertop.setIsselected(true);
                }
                break;
        }
    }

    /**
     * Hands the batch to QuickSendServer through three intent extras: the id list, the text and
     * the send type. Both the intent and the start use the application instance rather than this
     * activity, which onClick finishes right after the call.
     */
    void startQuickSend(ArrayList<String> userids, String msg, int sendType) {
        Intent service = new Intent(MiChatApplication.getInstance(), QuickSendServer.class);
        service.putStringArrayListExtra(QuickSendServer.quickManyUserListKey, userids);
        service.putExtra(QuickSendServer.quickManyUserTextKey, msg);
        service.putExtra(QuickSendServer.quickSendTypeKey, sendType);
        MiChatApplication.getInstance().startService(service);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each destruction of this screen sets the application-wide isLocationGranted flag back to
        // false.
        MiChatApplication.isLocationGranted = false;
    }
}
