/*
 * Final step of a marriage-profile publishing flow: it shows the user's avatar and name, a
 * three-column grid of nine photo slots and an agreement checkbox. Saved photos from the
 * PersonalInfo extra prefill the grid. Tapping an empty slot opens the image picker, whose result
 * fills the next free slots, and tapping a filled slot opens a preview. selectedPhotos and mData
 * are kept in step so that filled slots lead the grid. When the checks pass, next resolves every
 * photo to a File on a worker thread, publishes, and then finishes the flow's activities.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.collect.bean.PublishPhotoBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import unnamed.ActivityStack;
import unnamed.BaseRecyclerAdapter;
import unnamed.ClickFilter;
import unnamed.AlertDialogBuilder;
import unnamed.DensityUtil;
import unnamed.GridSpaceDecoration;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.MarriageApi;
import unnamed.MarriageAuthNavigator;
import unnamed.MarriageService;
import unnamed.ImagePickerLauncher;
import unnamed.PictureResultParser;
import unnamed.PublishPhotoAdapter;
import unnamed.ResultCallback;
import unnamed.SharedPrefs;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TitleBarStyler;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class PublishMarriageSevActivity extends MichatBaseActivity {

    // 同意协议的勾选框
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.recycle_view)
    public EasyRecyclerView recycle_view;
    @BindView(R.id.ll_check_box)
    public LinearLayout ll_check_box; // 用来点击打勾的


    private PublishPhotoAdapter photoAdapter;
    private PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Holds exactly nine grid slots with the filled ones first, so index i matches selectedPhotos
     * index i; the delete and picker handlers rely on this.
     */
    private List<PublishPhotoBean> mData = new ArrayList<>();
    /**
     * Paths or URLs of the chosen photos in display order; its size drives the picker limit, the
     * next-button highlight and the three-photo minimum.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Blocks a second publish while one is running; it is set in uploadPhotosAndSubmit and cleared
     * by the publish callbacks and the download failures.
     */
    private boolean submitting = false;
    /**
     * How many more photos the picker may return, recomputed on each grid tap as nine minus the
     * photos already chosen.
     */
    private int count = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under a translucent status bar.
        StatusBarHelper.setTranslucent(this,true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_marriage_sev;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Falls back to an empty PersonalInfo when the extra is absent, so the later field reads
        // don't hit null.
        personalInfo = intent.getParcelableExtra("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
        // 1.首先设置标题栏
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        // An update_marriage value of 1 switches the title from publish wording to modify wording.
        titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（7/7）", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.close_black);
        TitleBarStyler.applyStyle(titleBar.getCenterView());

        // 2.设置标题栏点击回调
        titleBar.setTitleBarCall(this);

        ImageLoader2.display(personalInfo.headpho, iv_head, UserPrefs.imageOptions());
        // Shows the user number when the nickname is empty.
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            tv_name.setText(personalInfo.nickname);
        } else {
            tv_name.setText(personalInfo.usernum);
        }

        // Prefills up to nine slots from the saved photos and pads the rest with empty beans; for
        // example, four saved photos give four filled slots and five empty ones, and photos past
        // the ninth are ignored.
        if (personalInfo.marriage_img != null
                && personalInfo.marriage_img.size() != 0) { // 如果已有图片数据
            List<String> photos = personalInfo.marriage_img;
            for (int i = 0; i < 9; i++) {
                if (i < photos.size()) {
                    String s = photos.get(i);
                    mData.add(new PublishPhotoBean(s, true));
                    selectedPhotos.add(s);
                }else {
                    mData.add(new PublishPhotoBean());
                }
            }
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true); // 设置高亮 颜色
        } else {
            for (int i = 0; i < 9; i++) {
                mData.add(new PublishPhotoBean());
            }
        }

        recycle_view.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PublishPhotoAdapter(R.layout.item_published_photo, mData);
        recycle_view.setAdapter(photoAdapter);
        recycle_view.addItemDecoration(new GridSpaceDecoration(3, DensityUtil.dp2px(this, 8.0F), true));
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Example: with 4 photos chosen, the picker opens allowing 5 more.
                count = 9 - selectedPhotos.size();
                if (!TextUtils.isEmpty(mData.get(position).getPhoto())) { // 如果该项的照片不为空
                    // Preview gets the whole selected list and the tapped position, which line up
                    // because filled slots lead the grid.
                    MarriageAuthNavigator.preview(PublishMarriageSevActivity.this, selectedPhotos, position); // 跳转到预览页面
                } else { // 如果该项照片为空(即可以选择照片)
                    // 103 is the request code matched in onActivityResult.
                    ImagePickerLauncher.startPictureSelectWithFlag(PublishMarriageSevActivity.this, count, 103, true);
                }
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                switch (view.getId()) { // 点击删除所选中的图片
                    case R.id.bt_del:
                        // Removing the same index from both lists and then appending an empty bean
                        // keeps nine slots with the filled ones first; for example, deleting slot
                        // 1 of 4 shifts photos 2 and 3 left and leaves 3 filled.
                        selectedPhotos.remove(position);
                        mData.remove(position);
                        mData.add(new PublishPhotoBean());
                        photoAdapter.notifyDataSetChanged();
                        updateNextButtonState();
                        break;
                }
            }
        });

        // The agreement starts accepted, so publishing is blocked only if the user unticks it.
        check_box.setChecked(true, false); // 初始化时为点亮状态

    }

    @OnClick({R.id.tv_next, R.id.tv_pre, R.id.ll_check_box})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next: // 如果点击了下一步, 就发布
                // Order of checks: rapid repeat taps and a publish already running are dropped
                // silently, before the agreement and the three-photo minimum are reported by
                // toast.
                if (ClickFilter.isFastClick(5)) {
                    return;
                }
                if (submitting) {
                    return;
                }
                if (!check_box.isChecked()) {
                    ToastUtils.showShort("请同意平台征婚协议");
                    return;
                }
                if (selectedPhotos.size() < 3) {
                    ToastUtils.showShort("最少选择3张照片");
                    return;
                }
                uploadPhotosAndSubmit(); /** 上传图片, 然后提交征婚资料信息 */
                break;

            case R.id.tv_pre:
                // Previous only finishes this activity.
                finish();
                break;
            case R.id.ll_check_box:
                // Tapping the row around the box toggles it.
                check_box.setChecked(!check_box.isChecked(), true);
                break;
        }
    }

    private void uploadPhotosAndSubmit() {
        // Set before the worker starts. Both publish callbacks and a failed photo download clear it.
        submitting = true;
        showLoading("发布中");
        // Keyed by file name, so two photos whose files share a name end up as one entry.
        final Map<String, File> photoFiles = new HashMap<>();
        // Glide's blocking get() must not run on the main thread, so file resolution and the
        // publish call run on a new cached-pool thread.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        File file;
                        // Any string containing http is treated as a remote image and fetched
                        // through Glide's download cache at original size; anything else is read
                        // as a local path.
                        if (selectedPhotos.get(i).contains("http")) {
                            file = Glide
                                    .with(PublishMarriageSevActivity.this)
                                    .load(selectedPhotos.get(i))
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                        } else {
                            file = FileUtil.getFileByPath(selectedPhotos.get(i));
                            // A missing local file is created empty, so a File object can still be
                            // sent.
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        photoFiles.put(file.getName(), file);
                        Logger.e("????", file.getName());
                    }
                    // Reached only after every photo resolves; it sends personalInfo together with
                    // the collected files.
                    MarriageService.getInstance().publishMarriage(personalInfo, photoFiles, new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            AddMarriageBean addMarriageBean = (AddMarriageBean) result;
                            onPublished(addMarriageBean);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            submitting = false;
                            dismissLoading();
                        }

                        public void onPublished(AddMarriageBean activateResult) {
                            submitting = false;
                            try {
                                dismissLoading();
                                // Only errno 0 counts as success: it shows the server's status
                                // text when present, flags MarriageInfoActivity to reload on
                                // resume and closes the flow; any other errno only hides the
                                // loading and stays on this screen.
                                if (activateResult.getErrno() == 0) {
                                    if (!TextUtils.isEmpty(activateResult.getData().getStatusstr())) {
                                        ToastUtils.showShort(activateResult.getData().getStatusstr());
                                    }
                                    MarriageInfoActivity.reloadOnResume = true;
                                    exitActivity();
                                }
                            } catch (Exception ex) {
                            }
                        }

                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // A download failure or interruption aborts the publish and releases the guard
                    // so next can be pressed again.
                    submitting = false;
                    dismissLoading();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    submitting = false;
                    dismissLoading();
                }
            }
        });
    }

    @Override
    public void left_1_click(boolean isClick) {
        // The title-bar close button asks whether to save, and the dialog can't be dismissed
        // without choosing.
        AlertDialogBuilder confirmDialog = new AlertDialogBuilder(PublishMarriageSevActivity.this).build();
        confirmDialog.setMessage("征婚资料已修改，退出前是否保存？");
        confirmDialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends only personalInfo through MarriageApi, not the photos.
                submitMarriage();
            }
        });
        confirmDialog.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    private void submitMarriage() {
        showActionLoading("提交中");
        new MarriageApi().saveInfo(personalInfo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.log(result);
                dismissLoading();
                showShortToast("保存成功");
                // On success the saved profile fields are mirrored into local preferences before
                // leaving.
                UserPrefs.setVerify(personalInfo.verify); // 首先保存个人认证信息
                UserPrefs.setVerifyState(personalInfo.verify);

                // 再保存用户基本信息
                UserPrefs.setNickname(personalInfo.nickname);
                UserPrefs.setArea(personalInfo.area);
                UserPrefs.setAge(personalInfo.age);
                UserPrefs.setHeight(personalInfo.height);
                SharedPrefs.putBoolean("isfrist",false);
                SharedPrefs.putBoolean("SettingParam",true);
                exitActivity();
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.log(msg);
                dismissLoading();
                // Code -1 is shown as a network failure; other codes show the server message.
                if (code==-1){
                    ToastUtils.showShort("网络连接失败，请检查网络重试");
                }else {
                    ToastUtils.showShort(msg);
                }

            }
        });
    }

    private void exitActivity() {
        // Finishes every activity on the stack whose class name contains PublishMarriage, closing
        // this screen and any other flow step with that name.
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            if (activity.getClass().getName().contains("PublishMarriage")){
                activity.finish();
            }
        }
    }

    /**
     * 获取从图片选择器的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only successful results for request code 103 from the picker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103) {
                try {
                    List<LocalMedia> localMedia = PictureResultParser.parse(data);
                    if (localMedia.size() != 0) { // 如果有数据
                        for (LocalMedia media : localMedia) {
                            String url;
                            // Prefers the compressed file, then the cropped one, then the original
                            // path.
                            if (media.isCompressed()) { // 压缩过,取压缩后的
                                url = media.getCompressPath();
                            } else if (media.isCut()) { // 裁剪过,取裁剪后的
                                url = media.getCutPath();
                            } else {
                                url = media.getPath();
                            }

                            if (!StringUtils.isEmpty(url)) {
                                selectedPhotos.add(url);
                                // The new photo goes into the slot right after the last filled
                                // one; for example, with 2 chosen, adding one makes the size 3 and
                                // fills slot index 2.
                                PublishPhotoBean photoBean = mData.get(selectedPhotos.size() - 1);
                                photoBean.setPhoto(url);
                                photoBean.setDelete(true);
                                mData.set(selectedPhotos.size() - 1, photoBean);
                                photoAdapter.notifyItemChanged(selectedPhotos.size() - 1);
                            }
                        }
                    }
                    updateNextButtonState();
                } catch (Exception e) {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新底部按钮状态
     */
    private void updateNextButtonState() {
        // The highlight threshold of three matches the minimum enforced in onViewClick.
        if (tv_next != null) {
            if (selectedPhotos != null && selectedPhotos.size() >= 3) {
                tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            } else {
                tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            }
        }
    }

    /**
     * Left empty because the title bar is set up in initView.
     */
    @Override
    protected void initTopTitleBar() {
    }

}
