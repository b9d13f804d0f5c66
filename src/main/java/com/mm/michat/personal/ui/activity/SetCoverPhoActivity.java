/*
 * Lets the user manage a set of up to three cover photos, where the first one doubles as the head
 * photo. initData fetches the current covers, and showCoverInfo copies them into coverList;
 * refreshCoverViews then pushes that list to the grid adapter and the count hint. Grid taps open
 * action sheets or the image picker, and onActivityResult takes the chosen path and adds or swaps
 * a local entry in coverList at once. It then uploads the file, and the upload callbacks either
 * replace that entry with the server url and id or remove it. coverList, pendingCoverId and
 * editPosition are shared between the tap handlers and the asynchronous picker and network
 * callbacks.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.CenterActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.SelfCoverlInfo.CoverPho;
import com.mm.michat.personal.ui.widget.NoScrollGridView;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import unnamed.DeviceUtil;
import unnamed.PictureResultParser;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.StringTriple;
import unnamed.LoadCallback;
import unnamed.ImagePickerLauncher;
import unnamed.RoundedCornersTransform;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.CoverPhotoAdapter;
import unnamed.RealNameResultDialog;
import unnamed.TalentMedia;
import unnamed.PhotoUrls2;
import unnamed.UserApi2;
import unnamed.FileUploadApi;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

// 设置封面照片
public class SetCoverPhoActivity extends MichatBaseActivity {
    /**
     * Shown in place of the content when loading fails; its reload button calls initData again.
     */
    @BindView(R.id.errorview)
    public RelativeLayout viewError;
    @BindView(R.id.ll_coverphocontent)
    public LinearLayout llCoverphocontent;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.iv_example)
    public ImageView ivExample;
    @BindView(R.id.tv_coverrequire)
    public AlxUrlTextView tvCoverrequire;
    @BindView(R.id.tv_covertitle)
    public TextView tvCovertitle;
    @BindView(R.id.gridview)
    public NoScrollGridView gridview;
    @BindView(R.id.tv_coverhint)
    public TextView tvCoverhint;
    private UserApi2 coverRepository = new UserApi2();//本人封面照接口
    private FileUploadApi uploadRepository = new FileUploadApi();    //封面照上传
    private SelfCoverlInfo selfCoverInfo = new SelfCoverlInfo();  //个人封面数据对象
    private CoverPhotoAdapter coverAdapter; //封面照适配器
    /**
     * The one list backing the grid adapter. Entries with an empty id are local picks whose upload
     * has not yet returned, so delete and replace refuse them.
     */
    private List<CoverPho> coverList = new ArrayList<>();   //封面资料
    /**
     * Rebuilt from coverList by collectCoverPaths before every preview, so preview indexes match
     * grid positions.
     */
    private List<String> coverPaths = new ArrayList<>();    //封面图片数组

    private int pickLimit = 3;  //封面可添加数量
    public final static int REQUEST_ADD_COVER = 918;    //增加封面请求码
    public final static int REQUEST_REPLACE_COVER = 919;    //更换封面请求码
    /**
     * Set when "相册" is chosen on an existing cover, written into the replacement entry, and reset
     * to "" when the picker returns without RESULT_OK.
     */
    private String pendingCoverId = "";    //正在编辑的封面标识
    private int editPosition = 0;   //正在编辑的位置
    private int addPosition = 0;   //正在添加的位置
    private int maxCoverCount = 3;  //最大封面设置数量

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coverset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to views in this activity's layout;
        // the bound fields are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        StatusBarHelper.setLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);   //设置状态栏背景色
        titleBar.setBackgroundResource(R.drawable.tpv_white);    //设置标题背景色
        titleBar.setLeftImage(R.drawable.ic_loginback);  //设置返回图标
        titleBar.setCenterText("本人封面照", R.color.TextColorPrimary3);    //设置标题
        titleBar.setTitleBarCall(this);
        //初始化封面照适配器
        coverAdapter = new CoverPhotoAdapter(coverList, this);
        // The adapter is given the same limit used to compute pickLimit, so slots shown and picks
        // allowed agree.
        coverAdapter.setMaxImages(maxCoverCount);
        gridview.setAdapter(coverAdapter);
        //设置封面照片网格视图点击事件
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View imageView, final int position, long id) {
                //判断是否点击了有效位置
                if (position < 0) {
                    return;
                }
                // Position 0 is the head-cover slot. With no covers it opens the head-photo picker
                // with request code 103; otherwise it offers view or album.
                if (position == 0) {//点击第一个
                    //判断是否添加封面
                    if (position >= coverList.size()) {//添加封面模式
                        // Free slots left, e.g. maxCoverCount 3 with 1 cover gives pickLimit 2.
                        pickLimit = maxCoverCount - coverList.size();
                        ImagePickerLauncher.pickHeadPhoto(SetCoverPhoActivity.this, 103);
                    } else {//浏览封面模式
                        // Case 1 handles the first item added (查看) and case 2 the second (相册).
                        CenterActionSheetDialog.ItemClickListener listener = new CenterActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        collectCoverPaths(coverList);   //获取封面照地址
                                        ActivityLauncher.openHeadPhotoPreview( SetCoverPhoActivity.this,
                                                coverPaths, position);
                                        break;
                                    case 2:
                                        //添加本人封面-请求打开相册，增加封面
                                        ImagePickerLauncher.pickHeadPhoto( SetCoverPhoActivity.this, 103);
                                        break;
                                }
                            }
                        };
                        // Back does not close the sheet, but a tap outside it does.
                        new CenterActionSheetDialog(SetCoverPhoActivity.this).build().setCancelable(false).setCanceledOnTouchOutside(true).addItem("查看", CenterActionSheetDialog.SheetItemColor.Gary, listener).addItem("相册", CenterActionSheetDialog.SheetItemColor.Gary, listener).show();
                    }
                } else if (position >= coverList.size()) {//添加封面模式
                    pickLimit = maxCoverCount - coverList.size();
                    addPosition = position;
                    //添加封面照片-请求打开相册，增加封面
                    ImagePickerLauncher.pickCoverPhoto( SetCoverPhoActivity.this,
                            REQUEST_ADD_COVER);
                } else {//编辑封面模式
                    // Case 1 handles the first item added (查看), case 2 the second (删除) and case 3
                    // the third (相册).
                    CenterActionSheetDialog.ItemClickListener listener = new CenterActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    collectCoverPaths(coverList);   //获取封面照地址
                                    ActivityLauncher.openHeadPhotoPreview( SetCoverPhoActivity.this,
                                            coverPaths, position);
                                    break;
                                case 2:
                                    // deleteCover removes the entry from coverList synchronously,
                                    // so the refresh that follows already shows it gone.
                                    deleteCover(position);
                                    refreshCoverViews();
                                    break;
                                case 3:
                                    // Only covers that carry a server id can be replaced, since
                                    // the id is sent with the upload.
                                    if (!StringUtils.isEmpty(coverList.get(position).id)) {
                                        pendingCoverId = coverList.get(position).id;
                                        // Stored in fields because the picked image comes back
                                        // later, in onActivityResult.
                                        editPosition = position;
                                        //更换封面照-请求打开相册，更换封面
                                        ImagePickerLauncher.pickCoverPhoto( SetCoverPhoActivity.this,
                                                REQUEST_REPLACE_COVER);
                                    } else {
                                        ToastUtil.show("正在执行其他操作，请稍等重试");
                                    }
                                    break;
                            }
                        }
                    };
                    new CenterActionSheetDialog(SetCoverPhoActivity.this).build().setCancelable(false).setCanceledOnTouchOutside(true).addItem("查看", CenterActionSheetDialog.SheetItemColor.Gary, listener).addItem("删除", CenterActionSheetDialog.SheetItemColor.Gary, listener).addItem("相册", CenterActionSheetDialog.SheetItemColor.Gary, listener).show();
                }

            }
        });
    }

    @Override
    protected void initTopTitleBar() {

    }

    @OnClick({R.id.iv_example, R.id.rb_reloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_example:
                // Previews the example image url from the last successful load.
                ActivityLauncher.openSingleHeadPhotoPreview(this, selfCoverInfo.coverExampleUrl);
                break;
            case R.id.rb_reloading:
                initData();
                break;
        }
    }


    @Override
    protected void initData() {
        coverRepository.getSelfCoverInfo("1", new LoadCallback<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo result) {
                applyInfo(result);
            }

            // A null result is handled like a failure, showing the error view instead of the
            // content.
            void applyInfo(SelfCoverlInfo info) {
                if (info != null) {
                    selfCoverInfo = info;
                    showCoverInfo(info);  //初始化界面数据
                    viewError.setVisibility(View.GONE);
                    llCoverphocontent.setVisibility(View.VISIBLE);
                } else {
                    viewError.setVisibility(View.VISIBLE);
                    llCoverphocontent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // -1 and -2 get fixed messages; any other code shows the server's message.
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查网络后重试");
                } else if (code == -2) {
                    ToastUtil.show("数据解析失败");
                } else {
                    ToastUtil.show(message);
                }
                viewError.setVisibility(View.VISIBLE);
                llCoverphocontent.setVisibility(View.GONE);
            }
        });
    }

    // 初始化页面数据
    public void showCoverInfo(SelfCoverlInfo info) {
        //示例图
        if (!StringUtils.isEmpty(info.coverExampleUrl)) {
            // Loads the example with rounded corners of 6, no memory cache, full disk caching and
            // high priority.
            Glide.with(this).load(info.coverExampleUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new RoundedCornersTransform(this, 6)}).priority(Priority.HIGH).into(ivExample);
        }
        //封面要求
        if (info.coverRequest != null && !StringUtils.isEmpty(info.coverRequest)) {
            // The requirement text may contain literal backslash-n pairs, which are turned into
            // real line breaks.
            tvCoverrequire.setText(info.coverRequest.replace("\\n", "\n"));  //将转义的换行符替换为换行
        }
        //封面照片列表
        if (null != info.coverList && info.coverList.size() > 0) {
            coverList.clear();
            coverList.addAll(info.coverList);
            refreshCoverViews();
        }
    }

    // 更新封面展示
    public void refreshCoverViews() {
        if (coverList != null) {
            // For example, two covers give the hint "(2/3)".
            tvCoverhint.setText("请上传本人的封面照（" + coverList.size() + "/3）");
            coverAdapter.setCoverPhotos(coverList);
        }
    }

    // 上传头像
    private void uploadAvatar(final String path) {
        // If no file exists for the path, the loading shown by onActivityResult is dismissed and a
        // damaged-file toast appears.
        File file = FileUtil.getFileByPath(path);
        if (file != null) {
            uploadRepository.uploadSmallPic("image", file, "Y", new LoadCallback<PhotoUrls2>() {
                @Override
                public void onSuccess(PhotoUrls2 result) {
                    applyUpload(result);
                }

                void applyUpload(PhotoUrls2 photo) {
                    try {
                        // Dismissed first, so the indicator closes even if a later step throws
                        // into the catch below.
                        dismissLoading();
                        // Status "" or "1" with a non-empty url saves the photo on the server,
                        // shows it as the first cover and stores it locally. "0" or "2" opens the
                        // review dialog, and any other status only dismisses the loading.
                        if (photo.updateStatus.equals("") || photo.updateStatus.equals("1")) {
                            if (!StringUtils.isEmpty(photo.url)) {
                                saveCoverPhoto(photo.url, photo.smallUrl, photo.midleUrl);  //保存头像到服务器
                                replaceFirstCover(photo.url);   //替换首个封面
                                UserSession.saveHeadpho(photo.url);
                            }
                        }
                        if (photo.updateStatus.equals("0") || photo.updateStatus.equals("2")) {
                            showReviewDialog(photo.updateStatus);   //显示审核对话框
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    Logger.log(message);
                    // Codes below -101, e.g. -102, show the server message; others such as -1 show
                    // the generic retry toast.
                    if (code < -101) {
                        ToastUtil.show(message);
                    } else {
                        ToastUtil.show("上传失败，请检查网络重新上传");
                    }
                    dismissLoading();
                }
            });
        } else {
            dismissLoading();
            ToastUtil.show("图片文件损坏，请重新选择");
        }
    }

    // 替换第一个封面
    public void replaceFirstCover(String coverPath) {
        // Skips the update once the activity is finishing.
        if (DeviceUtil.isAvailable() && !isFinishing()) {
            if (coverList != null) {
                // With covers present, slot 0 is overwritten; with none, the photo is appended as
                // the only cover. The new entry has no id, so delete and replace on it show the
                // wait toast until data is reloaded.
                if (coverList.size() > 0) {
                    SelfCoverlInfo.CoverPho coverPho = new SelfCoverlInfo.CoverPho();
                    coverPho.coverpho = coverPath;
                    coverList.set(0, coverPho);
                    refreshCoverViews();
                } else {
                    SelfCoverlInfo.CoverPho coverPho = new SelfCoverlInfo.CoverPho();
                    coverPho.coverpho = coverPath;
                    coverList.add(coverPho);
                    refreshCoverViews();
                }
            }
        }
    }

    //保存本人的封面照片到服务器上
    public void saveCoverPhoto(final String url, final String smallUrl, final String midleUrl) {
        coverRepository.setHeadPhotos(url, smallUrl, midleUrl, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UserSession.saveHeadpho(url);
                // Posts the three urls on the default EventBus after the server accepts them.
                EventBus.getDefault().post(new StringTriple(url, smallUrl, midleUrl));
            }

            @Override
            public void onFail(int code, String message) {
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查网络后重试");
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    // 删除封面照片
    public void deleteCover(final int position) {
        final CoverPho coverPho = coverList.get(position);
        // An empty id means the cover's upload is still pending, so it is not deleted.
        if (!StringUtils.isEmpty(coverPho.id)) {
            // Removed before the server answers; onFail puts it back.
            coverList.remove(position);
            coverRepository.uploadAnchorTalent("1", coverPho.id, new LoadCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtil.show(result);
                }

                @Override
                public void onFail(int code, String message) {
                    // Restored at the end of the list, not at its old index: removing A from [A,
                    // B, C] and failing gives [B, C, A].
                    coverList.add(coverPho);
                    refreshCoverViews();
                    if (code == -1) {
                        ToastUtil.show("网络连接失败，请检查网络后重试");
                    } else if (code == -101) {
                        ToastUtil.show("数据解析失败");
                    } else {
                        ToastUtil.show(message);
                    }
                }
            });
        } else {
            ToastUtil.show("正在执行其他操作，请稍等重试");
        }
    }

    // 本人封面裁剪后回调
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_COVER:
                    String path = "";
                    // The first selected item's path is chosen in this order: compressed path,
                    // then cropped path, then original path.
                    List<LocalMedia> selectList = PictureResultParser.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCompressPath();
                        } else if (selectList.get(0).isCut()) {
                            path = selectList.get(0).getCutPath();
                        } else {
                            path = selectList.get(0).getPath();
                        }
                    }
                    if (!StringUtils.isEmpty(path)) {
                        // The local path is added as an entry with no id and shown before the
                        // upload finishes. Type "0" in uploadCoverPhoto swaps in the server url
                        // and id on success.
                        CoverPho coverPho = new CoverPho();
                        coverPho.coverpho = path;
                        coverList.add(coverPho);
                        uploadCoverPhoto("0", "", path);
                        refreshCoverViews();
                    } else {
                        ToastUtil.show("图片文件损坏，请重新选择");
                    }
                    break;
                case REQUEST_REPLACE_COVER:
                    String path_replace = "";
                    List<LocalMedia> selectList_replace = PictureResultParser.obtainMultipleResult(data);
                    if (selectList_replace != null && selectList_replace.size() > 0) {
                        if (selectList_replace.get(0).isCompressed()) {
                            path_replace = selectList_replace.get(0).getCompressPath();
                        } else if (selectList_replace.get(0).isCut()) {
                            path_replace = selectList_replace.get(0).getCutPath();
                        } else {
                            path_replace = selectList_replace.get(0).getPath();
                        }
                    }
                    if (!StringUtils.isEmpty(path_replace)) {
                        // If coverList has shrunk below editPosition since the sheet was opened,
                        // the result is ignored.
                        if (editPosition < coverList.size()) {
                            CoverPho coverPho = new CoverPho();
                            coverPho.coverpho = path_replace;
                            // The old id is kept on the local entry, and upload type "1" sends
                            // that id with the new file.
                            coverPho.id = pendingCoverId;
                            coverList.set(editPosition, coverPho);
                            uploadCoverPhoto("1", pendingCoverId, path_replace);
                            refreshCoverViews();
                        }
                    } else {
                        ToastUtil.show("图片文件损坏，请重新选择");
                    }
                    break;
                case 103:
                    // Loading is shown before the path is checked. On the "damaged file" branch
                    // below it is dismissed here.
                    showLoading("上传头像中");
                    List<LocalMedia> selectList_head = PictureResultParser.obtainMultipleResult(data);
                    String path_head = "";
                    if (selectList_head != null && selectList_head.size() > 0) {
                        if (selectList_head.get(0).isCompressed()) {
                            path_head = selectList_head.get(0).getCompressPath();
                        } else if (selectList_head.get(0).isCut()) {
                            path_head = selectList_head.get(0).getCutPath();
                        } else {
                            path_head = selectList_head.get(0).getPath();
                        }
                    }
                    if (!StringUtils.isEmpty(path_head)) {
                        // uploadAvatar dismisses the loading on each of its outcomes.
                        uploadAvatar(path_head);
                    } else {
                        dismissLoading();
                        ToastUtil.show("图片文件损坏，请重新选择");
                    }
                    break;
            }
        } else {
            // A cancelled or failed pick clears the pending edit state, so a later result cannot
            // reuse a stale id or position.
            addPosition = 0;
            editPosition = 0;
            pendingCoverId = "";
        }
    }

    /**
     * Type "0" uploads a new cover without an id; any other type uploads with coverId. Both paths
     * share the same callbacks: on success the entry holding the local path gets the server id and
     * url, and on failure that entry is removed. After a failed replacement the cover is therefore
     * gone from the list rather than restored.
     */
    private void uploadCoverPhoto(String coverType, String coverId, final String path) {
        if (coverType.equals("0")) {
            File file = FileUtil.getFileByPath(path);
            if (file != null) {
                uploadRepository.uploadTalentFileWithTime("image", "1", coverType, file, "",
                        new LoadCallback<TalentMedia>() {
                            @Override
                            public void onSuccess(TalentMedia result) {
                                applyTalent(result);
                            }

                            void applyTalent(TalentMedia talentMedia) {
                                // talentId becomes the entry's id and url its displayed image, so
                                // the cover can now be deleted or replaced.
                                replaceCoverByPath(path, talentMedia.talentId, talentMedia.url);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                removeCoverByPath(path);
                                if (code == -1) {
                                    ToastUtil.show("网络连接失败，请检查网络后重试");
                                } else if (code == -101) {
                                    ToastUtil.show("数据解析失败");
                                } else {
                                    ToastUtil.show(message);
                                }
                            }
                        });
            } else {
                ToastUtil.show("图片文件损坏，请重新选择");
            }
        } else {
            File file = FileUtil.getFileByPath(path);
            if (file != null) {
                uploadRepository.uploadTalentFile("image", "1", coverType, coverId, file,
                        new LoadCallback<TalentMedia>() {
                            @Override
                            public void onSuccess(TalentMedia result) {
                                applyTalent(result);
                            }

                            void applyTalent(TalentMedia talentMedia) {
                                replaceCoverByPath(path, talentMedia.talentId, talentMedia.url);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                removeCoverByPath(path);
                                if (code == -1) {
                                    ToastUtil.show("网络连接失败，请检查网络后重试");
                                } else if (code == -101) {
                                    ToastUtil.show("数据解析失败");
                                } else {
                                    ToastUtil.show(message);
                                }
                            }
                        });
            } else {
                ToastUtil.show("图片文件损坏，请重新选择");
            }
        }
    }

    // 替换封面照片地址
    public void replaceCoverByPath(String oldCoverPath, String coverId, String coverUrl) {
        if (coverList != null && coverList.size() > 0) {
            for (int i = 0; i < coverList.size(); i++) {
                if (!StringUtils.isEmpty(coverList.get(i).coverpho) && coverList.get(i).coverpho.equals(oldCoverPath)) {
                    CoverPho coverPho = new CoverPho();
                    coverPho.id = coverId;
                    coverPho.coverpho = coverUrl;
                    coverList.set(i, coverPho);
                    refreshCoverViews();
                    break;
                }
            }
        }
    }

    // 移除封面照片元素
    public void removeCoverByPath(String oldCoverPath) {
        // Removes only the first entry whose path matches.
        if (coverList != null && coverList.size() > 0) {
            for (int i = 0; i < coverList.size(); i++) {
                if (!StringUtils.isEmpty(coverList.get(i).coverpho) && coverList.get(i).coverpho.equals(oldCoverPath)) {
                    coverList.remove(i);
                    refreshCoverViews();
                    break;
                }
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. coverPaths is cleared and refilled in list
     * order, so an empty list gives an empty preview list.
     */
    public void collectCoverPaths(List<CoverPho> coverList) {
        coverPaths.clear();
        if (coverList != null && coverList.size() > 0) {
            for (int i = 0; i < coverList.size(); i++) {
                coverPaths.add(coverList.get(i).coverpho);
            }
        }
    }

    /**
     * Status "0" shows a retry dialog whose button reopens the head-photo picker with code 103.
     * Any other status, such as "2", shows an in-review notice whose listeners do nothing.
     */
    void showReviewDialog(String updateStatus) {
        if (updateStatus.equals("0")) {
            RealNameResultDialog dialog = new RealNameResultDialog(SetCoverPhoActivity.this);
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                    ImagePickerLauncher.pickHeadPhoto(SetCoverPhoActivity.this, 103);
                }
            });
            dialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {
                }
            });
            dialog.setTitle("封面头像更换失败");
            dialog.setContent("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            dialog.setButtonText("重新上传");
            dialog.show();
        } else {
            RealNameResultDialog dialog = new RealNameResultDialog(SetCoverPhoActivity.this);
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                }
            });
            dialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {
                }
            });
            dialog.setTitle("已提交，正在审核中...");
            dialog.setContent("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            dialog.setButtonText("我知道了");
            dialog.show();
        }
    }
}
