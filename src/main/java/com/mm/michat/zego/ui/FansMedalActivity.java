/*
 * Lets a user set a fans medal name and previews it on six medal icons. initView reads an optional
 * name from the launching intent into defaultFansName, builds one FansMedalEntity per icon
 * carrying that name, and shows them in a three-column grid. Each edit of the text field copies
 * the new text onto every entity, refreshes the grid and stores the text back in defaultFansName.
 * The confirm button checks that the field is non-empty and asks for confirmation in a dialog.
 * Only the dialog's sure callback sends defaultFansName to the server.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.adapters.FansMedalViewHolder;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.FansMedalEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.AnchorVerifyManager;
import unnamed.ApiResponse;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class FansMedalActivity extends MichatBaseActivity {
    @BindView(R.id.et_fans_name)
    public EditText et_fans_name;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;
    private BaseRecyclerAdapter2<FansMedalEntity> adapter;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    private LayoutInflater mInflater;
    private String fans_name;

    /**
     * Six icons, so fillMedalData yields six entities, which the three-column grid lays out as two
     * rows of three.
     */
    private int[] medalIcons = {R.drawable.icon_medal_1, R.drawable.icon_medal_6, R.drawable.icon_medal_11, R.drawable.icon_medal_16, R.drawable.icon_medal_21, R.drawable.icon_medal_26};


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fans_medal;
    }

    /**
     * Preview entities. fillMedalData fills this once and initRecyclerView passes it to the
     * adapter. The text watcher then changes these same objects in place, so the grid only needs a
     * refresh.
     */
    private List<FansMedalEntity> mData = new ArrayList<>();

    @Override
    protected void initTopTitleBar() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is keyed by the simple class name, and onPause ends the page under
        // the same key so the two calls pair up.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(FansMedalActivity.this);
        titleBar.setStatusBarResource(FansMedalActivity.this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("粉丝勋章", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(FansMedalActivity.this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // The extra is optional. When it is absent or empty, the field stays blank while the
        // previews still show the field default of defaultFansName.
        Intent intent = getIntent();
        if (intent != null) {
            fans_name = intent.getStringExtra("fans_name");
        }

        // A passed-in name becomes the preview name and fills the field, with the cursor placed
        // after its last character, and the button gets the change label. Otherwise the button
        // gets the generate label.
        if (!TextUtils.isEmpty(fans_name)) {
            defaultFansName = fans_name;

            et_fans_name.setText(defaultFansName);
            et_fans_name.setSelection(defaultFansName.length());

            rb_sure.setText("一键修改");
        } else {
            rb_sure.setText("一键生成");
        }

        // Order matters. fillMedalData must run after defaultFansName is settled so the previews
        // show the passed-in name, and the grid must exist before the watcher below, which calls
        // adapter.
        mInflater = LayoutInflater.from(this);
        fillMedalData();
        initRecyclerView();

        // Registered after the setText above, so filling the field from the intent does not fire
        // it.
        et_fans_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Example: typing "ab" sets all six entities' name to "ab" and redraws. Clearing
                // the field sets them to an empty string, which is never submitted because the
                // click handler stops on empty text first.
                String input = s.toString();

                for (FansMedalEntity entity : mData) {
                    entity.setFans_name(input);
                }
                adapter.notifyDataSetChanged();

                // Keeps defaultFansName equal to the field text after any edit, so submitFansName
                // sends what the field shows.
                defaultFansName = input;
            }
        });

        et_fans_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Reports Enter key events as handled. Calls with a null event, as IME action
                // buttons can send, return false so default handling applies.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {// 回车键
                    return true;
                }
                return false;
            }
        });

        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the live field text. An empty field stops here with a prompt toast and no
                // dialog.
                if (TextUtils.isEmpty(et_fans_name.getText().toString())) {
                    ToastUtil.showToast("请输入粉丝勋章名称");
                } else {
                    // Submission waits for the dialog's sure callback, and cancel changes nothing.
                    showTipsDialog("温馨提示", "粉丝勋章一年只可以修改一次，请慎重考虑", true, "确认", new CenterTipsDialog.ClickListener() {
                        @Override
                        public void onSure() {
                            submitFansName();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }
        });
    }

    /**
     * Declared late, but as an instance field it is initialised at construction. So it already
     * holds its built-in default before initView runs, and it is later replaced by the intent name
     * or by each edit.
     */
    private String defaultFansName = "小幸运";

    /**
     * One entity per entry in medalIcons, each carrying the current defaultFansName.
     */
    private void fillMedalData() {
        for (int i = 0; i < medalIcons.length; i++) {
            FansMedalEntity entity = new FansMedalEntity();
            entity.setFans_medal(medalIcons[i]);
            entity.setFans_name(defaultFansName);
            mData.add(entity);
        }

    }

    private void initRecyclerView() {
        // Three columns with vertical scrolling turned off, so the grid never scrolls on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FansMedalActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter = new BaseRecyclerAdapter2<FansMedalEntity>(FansMedalActivity.this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new FansMedalViewHolder(mInflater.inflate(R.layout.item_fans_medal, parent, false));
            }
        };
        // Loads the entities built by fillMedalData, so mData must be filled before this call or
        // the grid starts empty.
        adapter.addAll(mData);
        recycler_view.setAdapter(adapter);
    }


    private void submitFansName() {
        // Sends whatever was last typed (or the default). A failure is reported with a toast, and
        // the screen stays open either way.
        AnchorVerifyManager.getInstance().medalAnchorEditor(defaultFansName, UserSession.getUserid(), new LoadCallback() {
            @Override
            public void onSuccess(final Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFail(final int statusCode, String msg) {
                ToastUtil.showToast(TextUtils.isEmpty(msg) ? "设置失败" : msg);
            }

            public void handleResponse(final ApiResponse response) {
                // An errno of 0 means success. Any other value shows the response's content text
                // as the toast.
                if (response.getErrno() == 0) {
                    ToastUtil.showToast("设置成功");


                } else {
                    ToastUtil.showToast(response.getContent());
                }

            }
        });
    }

}
