/*
 * Lets the user set a cover picture and title before going live, then opens the live room. During
 * setup it first shows any cover file cached at FileUtil.liveCoverPath and the saved title
 * preference. It then fetches live info from the server, and on success parses it into the shared
 * LiveConstants.liveCoverData and redraws from that object. The field file holds a local cover,
 * either cached or picked through request code 103, while liveCoverData.cover_img holds the server
 * cover; either one passes the cover check in tryStartLive. A server failure with error -2 sets a
 * block flag and message, and every later start attempt shows that message instead of opening the
 * room.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import unnamed.AnchorVerifyManager;
import unnamed.DeepLinkRouter;
import unnamed.ImagePickerLauncher;
import unnamed.KeyboardUtil;
import unnamed.LiveDialogHelper;
import unnamed.LiveNavigator;
import unnamed.LoadCallback;
import unnamed.PictureResultParser;
import unnamed.UmengReporter;
import unnamed.UserSession;
import unnamed.ActivityHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * 开始直播前的封面、标题设置页面
 */
public class LiveStartActivity extends CallBaseActivity implements View.OnClickListener {
    String TAG = this.getClass().getSimpleName();

    String pendingCoverUrl = "";
    /**
     * Local cover file, set by showLocalCover when the cached file exists or by onActivityResult
     * after a pick; null means no local cover is known, which tryStartLive checks.
     */
    File file = null;
    /**
     * Set true only after a picked image resolves to a file; together with titleChanged it decides
     * whether saveTitle is called in tryStartLive.
     */
    boolean coverChanged = false;
    /**
     * Set in tryStartLive when the edit text differs from the saved title preference; nothing in
     * this class sets it back to false.
     */
    boolean titleChanged = false;
    TextView liveProtocolText;
    CheckBox protocolCheckBox;
    RoundButton startButton;
    EditText coverTitleEdit;
    ImageView addCoverImage;
    ImageView img_cover;
    RelativeLayout modifyCoverLayout;
    RelativeLayout addCoverLayout;
    RelativeLayout rootLayout;
    TextView tv_bottom_text;
    ImageView iv_back;
    String protocolUrl = "";
    /**
     * True when UserSession reports the certified flag "1"; it is one of the conditions that let
     * tryStartLive open the live room.
     */
    boolean noCoverRequired = false;
    /**
     * Starts true to match the checkbox, which initViews checks on creation; the checkbox listener
     * keeps the two in step.
     */
    boolean protocolAgreed = true;
    boolean isFinish = false;

    /**
     * Set only by fetchLiveCover's onFail with error -2; once true, tryStartLive shows
     * blockMessage and returns before any other check.
     */
    private boolean blockedByServer;
    /**
     * Default block text; it is replaced by the server's message when the fetch fails with error
     * -2.
     */
    private String blockMessage = "\u7981\u6b62\u5f00\u64ad\uff0c\u8bf7\u8054\u7cfb\u5c0f\u79d8\u4e66";

    @Override
    protected int getLayoutResId() {
        return R.layout.live_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.configure(this,false);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any window content is added, so it runs ahead
        // of the base class's beforeCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Any exception during view setup is printed and swallowed, so a failed lookup leaves
        // later view fields null instead of stopping creation.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The activity handles clicks for the root, back, protocol text, start button and the three
     * cover views; the checkbox has its own listener.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setOnClickListener(this);
        tv_bottom_text = findViewById(R.id.tv_bottom_text);
        liveProtocolText = (TextView) findViewById(R.id.txt_live_protocol);
        iv_back = findViewById(R.id.iv_back);
        liveProtocolText.setText("<<\u7528\u6237\u5e73\u53f0\u534f\u8bae>>");
        startButton = (RoundButton) findViewById(R.id.btn_start);
        iv_back.setOnClickListener(this);
        liveProtocolText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        addCoverImage = (ImageView) findViewById(R.id.img_add_cover);
        addCoverImage.setOnClickListener(this);
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_live_protocol);
        protocolCheckBox.setChecked(true);
        protocolCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click copies the new checked state into protocolAgreed, which tryStartLive
                // reads.
                if (protocolCheckBox.isChecked()) {
                    protocolAgreed = true;
                } else {
                    protocolAgreed = false;
                }
            }
        });
        if(UserSession.getIsCertified().equals("1")){
            noCoverRequired = true;
        }
        coverTitleEdit = (EditText) findViewById(R.id.edit_cover_title);
        img_cover = (ImageView) findViewById(R.id.img_cover);
        img_cover.setOnClickListener(this);
        modifyCoverLayout = (RelativeLayout) this.findViewById(R.id.layout_modify_cover);
        modifyCoverLayout.setOnClickListener(this);
        addCoverLayout = (RelativeLayout) this.findViewById(R.id.layout_add_cover);
        // The cached cover and title appear right away, and the asynchronous server fetch may
        // replace them later through parseCoverConfig and showCoverAndTitle.
        showLocalCover();        //先用本地缓存的图片(如果存在)去初始化
        fetchLiveCover(); //向服务器发出请求读取封面

        // If this is empty, tapping the protocol text does nothing.
        protocolUrl = LiveDialogHelper.getLiveProtocol();
        UmengReporter.getInstance().reportEntryLiveCoverUserId();
        coverTitleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallows Enter so the title stays on one line. event is null for some IME
                // actions, which are left to the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Redraws only from LiveConstants.liveCoverData. With a cover URL it shows the modify layout
     * and removes the add background; without one it returns to the add state, even if a cached
     * file was shown earlier.
     */
    void showCoverAndTitle() {
        // The title is set only when non-empty, so a server reply with no title keeps the text
        // that showLocalCover loaded.
        if (!StringUtils.isEmpty(LiveConstants.liveCoverData.title))
            coverTitleEdit.setText(LiveConstants.liveCoverData.title);

        if (!StringUtils.isEmpty(LiveConstants.liveCoverData.cover_img)) {
            LiveDialogHelper.loadRoundedImage(LiveConstants.liveCoverData.cover_img, img_cover);
            modifyCoverLayout.setVisibility(View.VISIBLE);
            addCoverImage.setVisibility(View.GONE);
            addCoverLayout.setBackgroundResource(0);
        } else {
            modifyCoverLayout.setVisibility(View.GONE);
            addCoverImage.setVisibility(View.VISIBLE);
            addCoverLayout.setBackgroundResource(R.drawable.live_add_cover_circle_bg);
        }
    }

    /**
     * @Description 显示本地保存的封面和标题
     */
    void showLocalCover() {

        // If no cached file exists, file stays null and the cover views keep their layout
        // defaults.
        if (FileUtil.isFileExists(FileUtil.liveCoverPath)) {
            file = new File(FileUtil.liveCoverPath);
            Log.i(TAG, "showLocalCoverPhotoAndTitle file " + file);
            LiveDialogHelper.loadFileImage(file, img_cover);
            modifyCoverLayout.setVisibility(View.VISIBLE);
            addCoverLayout.setBackgroundResource(0);
            addCoverImage.setVisibility(View.GONE);
        }
        // Same preference key that parseCoverConfig writes the server title to.
        String title = LiveDialogHelper.getUserPref(this, LiveDialogHelper.liveTitleKey);

        if (!StringUtils.isEmpty(title))
            coverTitleEdit.setText(title);
    }

    /**
     * @Description 从服务器获取封面
     */
    void fetchLiveCover() {

        // On success the raw JSON goes to parseCoverConfig, which updates the shared cover data
        // and redraws.
        AnchorVerifyManager.getInstance().addLiveInfo("1", new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "getLiveCoverPhoto onSuccess" + data);
                parseCoverConfig(data);
            }

            @Override
            public void onFail(int error, String msg) {
                Log.i(TAG, "getLiveCoverPhoto onFail error = " + error + " message = " + msg);
                // Every failure shows the server message. Error -2 also blocks starting and keeps
                // msg as the text shown on later start attempts.
                ToastUtil.showToast(msg);
                if (error == -2) {
                    blockedByServer = true;
                    blockMessage = msg;
                }
            }
        });
    }

    /**
     * @return boolean 封面图所附带的版本号是否过期
     * @Description 检查本地保存的封面版本号是否低于给定版本
     */
    boolean isCoverVersionOutdated(int version) {

        // Returns true when no version is saved, when the saved text is lower, or when it cannot
        // be parsed. For example, saved "3" with version 5 gives true, saved "5" with version 5
        // gives false, and saved "x" throws NumberFormatException and gives true.
        try {
            String saved = LiveDialogHelper.getUserPref(this, LiveDialogHelper.liveVersionKey);
            if (StringUtils.isEmpty(saved))
                return true;
            int old = Integer.parseInt(saved);
            if (old < version)
                return true;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * @param json
     * @Description 解析从服务器获取封面及title等Json数据
     */
    private void parseCoverConfig(String json) {
        try {
            // The "data" value is read as text and parsed again as its own JSON object.
            JSONObject jsonArray = new JSONObject(json);
            if (jsonArray.has("data")) {
                String data = jsonArray.getString("data");
                if (data != null) {
                    JSONObject dataObj = new JSONObject(data);
                    // cover_ver is read before cover_img so the version check below uses the new
                    // value; if it is missing, the previous liveCoverData.version is kept.
                    if (dataObj.has("cover_ver") && !StringUtils.isEmpty(dataObj.getString("cover_ver")))
                        LiveConstants.liveCoverData.version = dataObj.getInt("cover_ver");

                    if (dataObj.has("cover_img") && !StringUtils.isEmpty(dataObj.getString("cover_img"))) {
                        LiveConstants.liveCoverData.cover_img = dataObj.getString("cover_img");
                        LiveConstants.liveCoverData.timestamp = System.currentTimeMillis();
                        // The image is downloaded and saved only when the stored version is older.
                        // For example, server cover_ver 4 against saved "3" saves it, and saved
                        // "4" skips it.
                        if (isCoverVersionOutdated(LiveConstants.liveCoverData.version))
                            LiveDialogHelper.saveImageAndNotify(this, LiveConstants.liveCoverData.cover_img, LiveConstants.liveCoverData.version + "");
                    }

                    // Runs after cover_img, so when both are present the cover under review
                    // replaces cover_img in liveCoverData without being saved locally, and the
                    // bottom label changes to a fixed text.
                    if (dataObj.has("check_cover_img") && !StringUtils.isEmpty(dataObj.getString("check_cover_img"))) {
                        LiveConstants.liveCoverData.cover_img = dataObj.getString("check_cover_img");
                        LiveConstants.liveCoverData.timestamp = System.currentTimeMillis();
                        tv_bottom_text.setText("\u5ba1\u6838\u4e2d");
                    }

                    // A non-empty title wins over check_title. Whichever is used is stored in
                    // liveCoverData and the title preference; if neither is present, only
                    // liveCoverData.title is cleared and the preference is left as it was.
                    if (dataObj.has("title") && !StringUtils.isEmpty(dataObj.getString("title"))) {
                        LiveConstants.liveCoverData.title = dataObj.getString("title");
                        LiveDialogHelper.saveUserPref(this, LiveConstants.liveCoverData.title, LiveDialogHelper.liveTitleKey);
                    } else if (dataObj.has("check_title") && !StringUtils.isEmpty(dataObj.getString("check_title"))) {
                        LiveConstants.liveCoverData.title = dataObj.getString("check_title");
                        LiveDialogHelper.saveUserPref(this, LiveConstants.liveCoverData.title, LiveDialogHelper.liveTitleKey);
                    } else
                        LiveConstants.liveCoverData.title = "";

                }
                // The redraw happens only when the response has a "data" key; an exception above
                // skips it and can leave liveCoverData partly updated.
                showCoverAndTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void saveTitle(String title) {
    }

    /**
     * Checks run in order: server block, protocol agreement, then cover presence. Each failed
     * check gives feedback and returns, so a later check is reached only when all earlier ones
     * pass.
     */
    void tryStartLive() {
        if (blockedByServer) {
            ToastUtil.showAlert(blockMessage);
            return;
        }

        if (!protocolAgreed) {
            ToastUtil.showToast("\u60a8\u672a\u540c\u610f\u300a\u7528\u6237\u5e73\u53f0\u534f\u8bae\u300b\uff0c\u65e0\u6cd5\u5f00\u59cb\u76f4\u64ad");
            return;
        }

        // A server cover URL passes this check, and the final condition below accepts it too.
        if (file == null && TextUtils.isEmpty(LiveConstants.liveCoverData.cover_img)) {
            ToastUtil.showToast("\u8bf7\u4e0a\u4f20\u4f60\u7684\u5c01\u9762\u7167\u7247");
            return;
        }
        // The saved title is compared with the current text; for example, saved "hi" and typed "hi
        // there" marks titleChanged.
        String title = LiveDialogHelper.getUserPref(this, LiveDialogHelper.liveTitleKey);
        if (!title.equals(coverTitleEdit.getText().toString())) {
            titleChanged = true;
        }

        if (titleChanged || coverChanged) {
            saveTitle(coverTitleEdit.getText().toString());
        }

        // A cover (file or server URL) is required above, so this holds whenever it is reached.
        if (noCoverRequired || file != null || !StringUtils.isEmpty(title)
                || !TextUtils.isEmpty(LiveConstants.liveCoverData.cover_img)) {

            // After reporting the entry, LiveNavigator opens the live room, and finish() removes
            // this screen so Back does not return to it.
            UmengReporter.getInstance().reportAnchorEnterLiveRoom();
            LiveNavigator.openZegoLive(this, null, true);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                tryStartLive();
                break;

            case R.id.root_layout:
                // Tapping the background dismisses the keyboard opened by the title field.
                KeyboardUtil.hideKeyboard(coverTitleEdit);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.img_add_cover:
            case R.id.img_cover:
            case R.id.layout_modify_cover:
                // All three cover views open the picker with request code 103, which
                // onActivityResult matches.
                ImagePickerLauncher.pickImage(this,103);
                break;
            case R.id.txt_live_protocol:
                if (!StringUtils.isEmpty(protocolUrl)) {
                    DeepLinkRouter.handleUri(protocolUrl, this);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns early, so the current cover and flags stay as they
        // were.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 103:
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                if (selectList.size() == 0) {
                    return;
                }
                // Only the first selection is used; its compressed path is preferred, and
                // otherwise its cropped path is used.
                if (selectList.get(0).isCompressed()) {
                    file = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
                } else {
                    file = FileUtil.getFileByPath(selectList.get(0).getCutPath());
                }

                // Only a resolved file switches the view to the modify state, sets coverChanged
                // and changes the bottom label to a fixed text.
                if (file != null) {
                    modifyCoverLayout.setVisibility(View.VISIBLE);
                    addCoverImage.setVisibility(View.GONE);
                    LiveDialogHelper.loadFileImage(file, img_cover);
                    coverChanged = true;

                    tv_bottom_text.setText("\u4fee\u6539\u5c01\u9762");
                }
                break;
        }

    }
}
