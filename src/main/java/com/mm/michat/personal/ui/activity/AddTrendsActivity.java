/*
 * Lets the user compose and publish a trend post made of a title, up to nine images or one video,
 * a visibility mode and a price. The picked media live in mediaList, and mediaMode ("all", "pic"
 * or "video") decides which picker is offered, how many grid slots the adapter allows and which
 * upload call uploadTrend makes. Leaving the screen may save a draft to the "AddTrends"
 * preferences: the item list as JSON, the title, and a "viewmode:price:mediaMode" string. initView
 * restores that draft before it builds the grid adapter. EventBus is registered only between
 * onResume and onPause; the screen receives item-list updates and posts a success or failure flag
 * after each upload.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PictureResultParser;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.ChatManagerDialog;
import unnamed.KeyboardUtil;
import unnamed.PublishGridAdapter;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.AppConstants;
import unnamed.ImagePickerLauncher;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.OnAddClickListener;
import unnamed.OnPhotoClickListener;
import unnamed.TrendInfo;
import unnamed.UrlItem;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.ClickFilter;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.OptionPickerDialog;

public class AddTrendsActivity extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.gridview)
    public GridView gridview;
    @BindView(R.id.tv_videomode)
    public SuperTextView tvVideomode;
    @BindView(R.id.tv_price)
    public SuperTextView tvPrice;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.tv_trendsample)
    public TextView tvTrendsample;


    /**
     * Selected media. For an image, label holds the local file path, url is empty and checked is
     * false. For a video, url is the video path, label is the cover path and checked is true. The
     * whole list is replaced when a video is picked, a draft is restored or an item event arrives.
     */
    private List<UrlItem> mediaList = new ArrayList<>();

    private UserApi2 uploader = new UserApi2();
    /**
     * Sent as a string with the upload; "0" means free, otherwise it is the picked option text
     * such as "6".
     */
    private String price = "0";
    /**
     * Index of the last picked price option, so the picker reopens on that choice.
     */
    private int priceIndex = 0;

    /**
     * One of "public", "follower" or "chatters"; sent with the upload and saved in the draft.
     */
    private String viewmode = "public";

    /**
     * Remaining image slots, recomputed as 9 minus the list size before the image picker opens.
     */
    private int count = 9;

    private PublishGridAdapter gridAdapter;


    private String title = "";


    /**
     * Once set to true it is never reset while the activity lives.
     */
    private boolean hasContent = false;

    /**
     * "all" until media is picked, then "pic" or "video"; uploadTrend only has branches for
     * "video" and "pic".
     */
    private String mediaMode = "all";

    /**
     * Link target read from the system settings preferences; when it is empty the disclaimer view
     * is hidden, and when it is set, tapping the link routes it through DeepLinkRouter.
     */
    String trends_help;



    /**
     * Blocks a second submission while one is in flight; it is set when uploadTrend starts and
     * cleared only on failure.
     */
    public boolean isUploading = false;

    /**
     * Built once in initView and reused by every upload attempt from this screen.
     */
    public String trendid ="";


    /**
     * The screen uses its own bound back button and title views instead of the base class title
     * bar.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }




    @OnClick({R.id.iv_topback, R.id.tv_videomode, R.id.tv_price, R.id.tv_right, R.id.tv_trendsample})
    public void onViewClicked(View view) {
        // ClickFilter drops rapid repeat clicks on the same view id.
        if (ClickFilter.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_topback:
                KeyboardUtil.hideKeyboard(this);
                checkDraftAndExit();
                break;

            case R.id.tv_videomode:
                showVideoModeDialog();
                break;
            case R.id.tv_price:
                // Index 0 is the free option; the other entries are used as the price text as they
                // stand.
                OptionPickerDialog optionPicker = (OptionPickerDialog) AppConstants.applyWheelStyle(new OptionPickerDialog(this, new String[]{"免费", "4", "6", "8", "10"}));
                optionPicker.setCycleDisable(true);
                optionPicker.setSelectedIndex(priceIndex);
                optionPicker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int i, String s) {
                        priceIndex = i;
                        tvPrice.setValueText(s);
                        // For example, picking "6" at index 2 stores "6", while picking index 0
                        // stores "0" instead of the label text.
                        if (i == 0) {
                            price = "0";
                        } else {
                            price = s;
                        }
                    }
                });
                optionPicker.show();

                break;
            case R.id.tv_right:
                KeyboardUtil.hideKeyboard(this);
                // The title is re-read at submit time. It must contain a non-whitespace character,
                // and at least one media item is required.
                title = etTitle.getText().toString();

                if (StringUtils.isEmpty(title) || title.trim().length() <= 0) {
                    ToastUtil.showToast("请填写您的标题");
                    return;
                }

                if(mediaList.size()==0){
                    ToastUtil.showToast("请添加视频或照片");
                    return;
                }

                uploadTrend();


                break;
            default:
                break;



        }
    }

    /**
     * Maps each of the three list rows to a visibility value and its label; cancelling leaves
     * viewmode unchanged.
     */
    private void showVideoModeDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("平台内公开");
        strings.add("我关注的人");
        strings.add("我的好友");

        ChatManagerDialog chatDialog2 = new ChatManagerDialog(this, R.style.CustomNewDialog, strings);
        chatDialog2.setListener(new ChatManagerDialog.OnManagerItemListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1: //平台内公开
                        tvVideomode.setValueText("平台内公开");
                        viewmode = "public";
                        break;
                    case R.id.ll_manager_2: //我关注的人
                        tvVideomode.setValueText("我关注的人");
                        viewmode = "follower";
                        break;
                    case R.id.ll_manager_3: //我的好友
                        tvVideomode.setValueText("我的好友");
                        viewmode = "chatters";
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        chatDialog2.show();
    }

    /**
     * Alpha 255 shows the submit button as active and 77 dims it to about 30%. The button stays
     * clickable, so the submit handler repeats these checks.
     */
    private void updateSubmitButton() {
        if (etTitle.getText().toString().trim().length() > 0 && mediaList.size() > 0) {
            tvRight.getBackground().setAlpha(255);
        } else {
            tvRight.getBackground().setAlpha(77);
        }
    }



    /**
     * Builds maps of files keyed by file name and hands them to UserApi2. Both callbacks dismiss
     * the wait dialog and post a TrendFlagParam with the outcome.
     */
    void uploadTrend() {

        Logger.d("uploadTrend", "isUpdata1" + isUploading);
        // A second tap while an upload is running returns here without showing another wait
        // dialog.
        if (isUploading) {
            return;
        }
        Logger.d("uploadTrend", "isUpdata2" + isUploading);
        isUploading = true;

        WaitDialogUtils.showWaitDialog(AddTrendsActivity.this, "正在上传动态...");
        // In video mode, url gives the video files and label gives the cover files. Both maps are
        // keyed by file name, so two items with the same name keep only the last one.
        if (mediaMode.equals("video")) {
            Map<String, File> picList = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                File file = FileUtil.getFileByPath(mediaList.get(i).url);
                // A missing path gets its parent directories and an empty file created, so a File
                // object always exists to put in the map.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                picList.put(file.getName(), file);
            }


            Map<String, File> coverList = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                File file = FileUtil.getFileByPath(mediaList.get(i).label);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                coverList.put(file.getName(), file);
            }


            // The title is trimmed on both ends before sending; trendid is the same on every
            // retry.
            uploader.publishTrendWithConvert(trendid, StringUtils.trimRight(StringUtils.trimLeft(title)), viewmode, price, picList, coverList, new LoadCallback<TrendInfo>() {
                @Override
                public void onSuccess(TrendInfo data) {
                    Logger.d(data);
                    ToastUtil.showToast("发布成功");
                    WaitDialogUtils.dismissWaitDialog();

                    // The success flag goes to subscribers, then exitEditing(false) records that
                    // there is no draft and closes the screen.
                    EventBus.getDefault().post(new TrendParams.TrendFlagParam(true));
                    exitEditing(false);


                }

                @Override
                public void onFail(int errCode, final String errMsg) {
                    // Clearing the guard lets the user press submit again after a failure.
                    isUploading = false;
                    Logger.d(errMsg);
                    WaitDialogUtils.dismissWaitDialog();
                    EventBus.getDefault().post(new TrendParams.TrendFlagParam(false));

                    // Skips the toast and dialog when the activity is already closing.
                    if (!isFinishing()) {//不是正在结束
                        // Codes below -101 show the server message in a toast and in a dialog that
                        // cannot be cancelled; any other code gets a generic network message. For
                        // example, -102 shows the dialog and -101 shows the generic toast.
                        if (errCode < -101) {
                            ToastUtil.showToast(errMsg);
                            AlertDialogBuilder builder_s = new AlertDialogBuilder(AddTrendsActivity.this).builder();
                            builder_s.setMsg(errMsg);

                            builder_s.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    isUploading = false;


                                }
                            });
                            builder_s.setCancelable(false);
                            builder_s.show();
                        } else {
                            ToastUtil.showToast("上传失败，请检查网络重新上传");
                        }
                    }
                }
            });
        } else if (mediaMode.equals("pic")) {
            Logger.d("uploadTrend", "isUpdata3" + isUploading);
            Map<String, File> picList = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                File file = FileUtil.getFileByPath(mediaList.get(i).label);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                picList.put(file.getName(), file);
            }

            uploader.publishTrend(trendid, StringUtils.trimRight(StringUtils.trimLeft(title)), viewmode, price, picList, new LoadCallback<TrendInfo>() {
                @Override
                public void onSuccess(TrendInfo data) {
                    Logger.d(data);
                    WaitDialogUtils.dismissWaitDialog();
                    EventBus.getDefault().post(new TrendParams.TrendFlagParam(true));
                    exitEditing(false);

                }

                @Override
                public void onFail(int errCode, final String errMsg) {
                    isUploading = false;
                    Logger.d(errMsg);
                    WaitDialogUtils.dismissWaitDialog();
                    EventBus.getDefault().post(new TrendParams.TrendFlagParam(false));
                    if (!isFinishing()) {

                        if (errCode < -101) {
                            ToastUtil.showToast(errMsg);
                            AlertDialogBuilder builder_s = new AlertDialogBuilder(AddTrendsActivity.this).builder();
                            builder_s.setMsg(errMsg);
                            builder_s.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    isUploading = false;


                                }
                            });
                            builder_s.setCancelable(false);
                            builder_s.show();
                        } else {
                            ToastUtil.showToast("上传失败，请检查网络重新上传");
                        }
                    }
                }
            });
        }
    }

    /**
     * With no media chosen yet the user picks photos or a video; once a mode is fixed, only that
     * kind of picker opens. Images come back on request code 106 and videos on 107.
     */
    void showMediaPicker() {
        if (mediaMode.equals("all")) {
            List<String> strings = new ArrayList<String>();
            strings.add("照片");
            strings.add("视频");

            ChatManagerDialog chatDialog2 = new ChatManagerDialog(this, R.style.CustomNewDialog, strings);
            chatDialog2.setListener(new ChatManagerDialog.OnManagerItemListener() {
                @Override
                public void onItemClick(int id) {
                    switch (id) {
                        case R.id.ll_manager_1: //照片
                            // For example, three images already in the list give a limit of 6.
                            count = 9 - mediaList.size();
                            // The last flag passed to the image picker is false when networkStatus
                            // is non-zero and true when it is zero; image mode always passes true.
                            if (MiChatApplication.networkStatus != 0) {
                                ImagePickerLauncher.selectImages(AddTrendsActivity.this, count, 106, false);
                            } else {
                                ImagePickerLauncher.selectImages(AddTrendsActivity.this, count, 106, true);
                            }
                            break;
                        case R.id.ll_manager_2: //视频
                            ImagePickerLauncher.selectVideo(AddTrendsActivity.this, 107);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            chatDialog2.show();

        } else if (mediaMode.equals("video")) {
            ImagePickerLauncher.selectVideo(AddTrendsActivity.this, 107);
        } else if (mediaMode.equals("pic")) {
            count = 9 - mediaList.size();
            ImagePickerLauncher.selectImages(AddTrendsActivity.this, count, 106, true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 106: //图片
                    List<LocalMedia> mResultImage;
                    // Each returned image is appended to the list, so images accumulate up to the
                    // picker limit.
                    mResultImage = PictureResultParser.parseResult(data);

                    if(mResultImage.size()==0)return;
                    for(LocalMedia media:mResultImage){
                        UrlItem item = new UrlItem();

                        // Uses the compressed path when compression ran, otherwise the cropped
                        // path.
                        if (media.isCompressed()){
                            item.label = media.getCompressPath();
                        }else{
                            item.label = media.getCutPath();
                        }



                        item.url = "";
                        item.checked = false;

                        mediaList.add(item);
                        // The list is never empty right after an add, so the first image always
                        // switches the mode to "pic".
                        if(mediaList.size()!=0){
                            mediaMode = "pic";
                            gridAdapter.setMaxImages(9);

                        }

                    }
                    updateSubmitButton();
                    gridAdapter.setImages(mediaList);

                    break;


                // Only the first returned video is used. It replaces the whole list, and the grid
                // is limited to one slot.
                case 107: //视频

                    List<LocalMedia> mResultVideo;
                    mResultVideo = PictureResultParser.parseResult(data);
                    if(mResultVideo.size()==0)return;


                    UrlItem item_Video = new UrlItem();
                    item_Video.url = mResultVideo.get(0).getPath();
                    item_Video.label = mResultVideo.get(0).getCoverPath();



                    item_Video.checked = true;//用来判断是否为视频

                    mediaMode = "video";
                    gridAdapter.setMaxImages(1);

                    mediaList.clear();
                    mediaList.add(item_Video);

                    gridAdapter.setImages(mediaList);

                    updateSubmitButton();

                    break;
                // Takes the video and cover paths from the "videoPath" and "coverPath" extras and
                // treats them like a picked video.
                case 109:
                    UrlItem camera_image = new UrlItem();
                    String video_path = data.getStringExtra("videoPath");
                    String cover_path = data.getStringExtra("coverPath");
                    camera_image.url = video_path;
                    camera_image.label = cover_path;
                    camera_image.checked = true;


                    mediaMode = "video";
                    gridAdapter.setMaxImages(1);

                    mediaList.clear();
                    mediaList.add(camera_image);

                    gridAdapter.setImages(mediaList);

                    updateSubmitButton();


                    break;
                default:
                    break;

            }
        }
    }



    /**
     * Sends the back key through the same draft prompt as the top back button.
     */
    @Override
    public void onBackPressed() {
        checkDraftAndExit();
    }

    /**
     * Asks whether to keep a draft only when there is media or a non-empty title; otherwise it
     * exits without saving.
     */
    public void checkDraftAndExit() {
        title = etTitle.getText().toString();
        if (mediaList.size() != 0 || !StringUtils.isEmpty(title)) {
            hasContent = true;
        }


        if (hasContent) {
            AlertDialogBuilder builder_s = new AlertDialogBuilder(this).builder();
            builder_s.setMsg("保留此次编辑?");

            builder_s.setPositiveButton("保留", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitEditing(true);

                }
            });
            builder_s.setNegativeButton("不保留", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    exitEditing(false);

                }
            });

            builder_s.show();
        } else {
            exitEditing(false);
        }
    }


    /**
     * The DraftContent flag is always written. When it is false, the older draft keys are left in
     * place, but restoreDraft ignores them because it checks this flag first.
     */
    private void exitEditing(boolean isNeed) {
        new PreferenceHelper("AddTrends").put("DraftContent", isNeed);
        if (isNeed) {
            //本地保存动态草稿
            new PreferenceHelper("AddTrends").putString("DraftList", new Gson().toJson(mediaList));
            new PreferenceHelper("AddTrends").putString("DraftTitle", title);
            // For example, "follower:6:pic"; restoreDraft splits this on ":" in the same order.
            new PreferenceHelper("AddTrends").putString("DraftVPT", viewmode + ":" + price + ":" + mediaMode);

        }

        finish();
    }



    /**
     * Turns the last four characters of the notice into a blue, underlined link that opens
     * trends_help.
     */
    void showDisclaimer(){
        SpannableStringBuilder ss = new SpannableStringBuilder("禁止上传各种政治、广告、淫秽、侮辱、暴力等内容，一旦被举报将立即禁言或者封号；请查看动态规范");

        ss.setSpan(new ClickableSpan() {

            @Override

            public void onClick(View widget) {

                //这里是跳转的其他地方

                DeepLinkRouter.handleUri(trends_help, AddTrendsActivity.this);

            }

            @Override

            public void updateDrawState(TextPaint ds) {

                ds.setColor(Color.parseColor("#0066FF"));

                //设置超链接有下划线

                ds.setUnderlineText(true);
            }

        }, "禁止上传各种政治、广告、淫秽、侮辱、暴力等内容，一旦被举报将立即禁言或者封号；请查看动态规范".length() - 4, "禁止上传各种政治、广告、淫秽、侮辱、暴力等内容，一旦被举报将立即禁言或者封号；请查看动态规范".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        tvTrendsample.setMovementMethod(LinkMovementMethod.getInstance());
        tvTrendsample.setText(ss);


    }

/**
 * Runs from initView before the grid adapter is built, so a restored mediaList is the list the
 * adapter receives. It restores nothing unless DraftContent is true.
 */
private void restoreDraft() {
    //取得设置中动态草稿的key-value,判断是否需要恢复
    boolean content = false;
    if (new PreferenceHelper("AddTrends").contains("DraftContent")) {
         content = new PreferenceHelper("AddTrends").getBoolean("DraftContent", false);
    }
    if (content) {//需要恢复草稿
        if (new PreferenceHelper("AddTrends").contains("DraftTitle")) {
        if (!StringUtils.isEmpty(new PreferenceHelper("AddTrends").getString("DraftTitle"))) {//恢复草稿标题
            String draftContent = new PreferenceHelper("AddTrends").getString("DraftTitle", "");
            etTitle.setText(draftContent);
            etTitle.setSelection(etTitle.getText().toString().length());
            // Brightens the submit button when a title is restored, even if no media comes back.
            tvRight.getBackground().setAlpha(255);
        }
    }

        if (new PreferenceHelper("AddTrends").contains("DraftList")) {
            if (!StringUtils.isEmpty(new PreferenceHelper("AddTrends").getString("DraftList"))) {
                String json = new PreferenceHelper("AddTrends").getString("DraftList", "");
                Gson gson = new Gson();
                //恢复List数据，需要转换泛型
                mediaList = gson.fromJson(json, new TypeToken<List<UrlItem>>() {
                }.getType());
            }
        }

        if (new PreferenceHelper("AddTrends").contains("DraftVPT")) {
            if (!StringUtils.isEmpty(new PreferenceHelper("AddTrends").getString("DraftVPT"))) {
                try {

                    // For example, "chatters:0:video" restores the friends label, shows the price
                    // as free and sets the mode to video. A string with fewer than three parts
                    // throws, and the catch block resets the three fields.
                    String[] temp = new PreferenceHelper("AddTrends").getString("DraftVPT", "public:0:all").split(":");

                    viewmode = temp[0];
                    //恢复视频查看模式
                    if (viewmode.equals("public")) {
                        tvVideomode.setValueText("平台内公开");
                    }
                    if (viewmode.equals("follower")) {
                        tvVideomode.setValueText("我关注的人");
                    }
                    if (viewmode.equals("chatters")) {
                        tvVideomode.setValueText("我的好友");
                    }

                    price = temp[1];
                    if (price.equals("0")) {
                        tvPrice.setValueText("免费");
                    } else {
                        tvPrice.setValueText(price);
                    }

                    mediaMode = temp[2];


                } catch (Exception e) {
                    // Falls back to public, free and no fixed mode.
                    viewmode = "public";
                    price = "0";
                    mediaMode = "all";

                }

            }
        }
    }
}

    /**
     * Delivered on the main thread, and only while the activity is resumed. It replaces mediaList
     * with the event's items. An empty list resets the mode to "all", so either media type can be
     * picked again. For example, 4 items leave 5 image slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(TrendParams.TrendItemsParam param) {
        List<UrlItem> items_pic = param.getItems();
        if(items_pic.size() == 0){
            mediaMode = "all";
        }
        mediaList = items_pic;
        count = 9 - items_pic.size();
        updateSubmitButton();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addtrends;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets trendid, the status bar and the help link visibility, dims the submit button, restores
     * any draft, builds the grid adapter for the current mode, then wires the click handlers, the
     * disclaimer and the title watcher.
     */
    @Override
    protected void initView() {
        // For example, user id "42" at 1000 epoch seconds gives "421000".
        trendid = UserSession.getUserid()+System.currentTimeMillis() / 1000;

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);

        trends_help = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("trends_help");
        tvCentertitle.getPaint().setFakeBoldText(true);
        if (!StringUtils.isEmpty(trends_help)) {
            tvTrendsample.setVisibility(View.VISIBLE);
        } else {
            tvTrendsample.setVisibility(View.GONE);
        }






        // Starts dimmed; restoreDraft may brighten it right after.
        tvRight.getBackground().setAlpha(77);
        restoreDraft();

        gridAdapter = new PublishGridAdapter(mediaList, this);
        // A video draft limits the grid to one slot; "pic" and "all" allow nine.
        if (mediaMode.equals("video")) {
            gridAdapter.setMaxImages(1);

        }


        if (mediaMode.equals("pic")) {
            gridAdapter.setMaxImages(9);
        }
        if (mediaMode.equals("all")) {
            gridAdapter.setMaxImages(9);
        }

        gridview.setAdapter(gridAdapter);


        gridAdapter.setOnAddClickListener(new OnAddClickListener() {
            @Override
            public void onAddClick() {

                showMediaPicker();
            }
        });

        gridAdapter.setOnImageClickListener(new OnPhotoClickListener() {
            @Override
            public void onPhotoClick(UrlItem item) {
                if (item == null) {
                    return;
                }
                // checked marks a video, which plays from url with label as its cover. An image
                // opens a single-item preview, with label as the cover and url as the picture URL.
                if (item.checked) {
                    ActivityLauncher.playVideoWithTransition(AddTrendsActivity.this, item.url, item.label);
                } else {
                    List<TrendsModel.PicturesBean> beanList = new ArrayList<>();
                    TrendsModel.PicturesBean bean = new TrendsModel.PicturesBean();
                    bean.converurl = item.label;
                    bean.url = item.url;
                    beanList.add(bean);
                    ActivityLauncher.openTrendsPhotoPreviewWithShow(AddTrendsActivity.this, beanList, 0, true, "");

                }
            }
        });

        showDisclaimer();




        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rule as updateSubmitButton on every title edit.
                if (s.toString().trim().length() > 0 && mediaList.size() > 0) {
                    tvRight.getBackground().setAlpha(255);
                } else {
                    tvRight.getBackground().setAlpha(77);
                }
            }
        });


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }




    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so item events arrive only while the
        // screen is in the foreground; the analytics page start and end calls are paired the same
        // way.
        EventBus.getDefault().register(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


}
