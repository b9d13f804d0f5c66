/*
 * Shows the signed-in user's photo album as a three-column grid. The user can pick new images and
 * upload them one at a time, or enter an edit mode to select photos and delete them or pass them
 * to setPhotoAsCover. initData first fills the grid from a cached API response stored in the
 * database, then asks the server and replaces the list. Picked images are added at the top as
 * local placeholders; mHandler message 0 uploads the item at uploadIndex, each success advances
 * the index and posts message 0 again, and the last success reloads the list. Click handlers,
 * upload callbacks and the view holder share photoList, selectedIds, isEditing, isUploading and
 * baseCount, and EventBus events for cover changes and deletions trigger a reload.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.collect.widget.CMProgressView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.widget.SquareItemLayout;
import com.mm.michat.utils.FileUtil;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.ApiResponse;
import unnamed.BaseApiClient;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ActivityLauncher;
import unnamed.ChatHelpers;
import unnamed.DownloadProgressListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.GridSpacingItemDecoration;
import unnamed.ImagePickerLauncher;
import unnamed.ListAndFlagHolders;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.MyUserInfoForSelfProperties;
import unnamed.PhotoInfo;
import unnamed.PictureResultParser;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.TwoButtonDialog;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * Description:相册主界面　
 */
public class MyPhotoActivity extends MichatBaseActivity implements View.OnClickListener {


    /**
     * These views are looked up by id in the layout from getLayoutResId when ButterKnife.bind runs
     * in onCreate.
     */
    @BindView(R.id.easyrecyclerview)
    public RecyclerView easyrecyclerview;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.ll_addphone)
    public LinearLayout ll_addphone;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.ll_hintcontent)
    public LinearLayout ll_hintcontent;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_centertitle)
    public TextView tv_centertitle;
    @BindView(R.id.tv_delete)
    public TextView tv_delete;
    @BindView(R.id.tv_move)
    public TextView tv_move;
    @BindView(R.id.rl_edit)
    public RelativeLayout rl_edit;


    /**
     * When true, the view holder shows a checkbox on each server photo and the edit bar replaces
     * the add button. tv_edit toggles it, and a successful delete or move resets it.
     */
    private boolean isEditing = false;
    UserApi2 presenter = new UserApi2();
    /**
     * Ids of the photos ticked in edit mode, filled by the checkbox listeners. deletePhotos
     * receives them as a list and setPhotoAsCover as a JSON array, and both clear them on success.
     */
    private List<String> selectedIds = new ArrayList<>();
    private BaseRecyclerAdapter2<PhotoModel> photoAdapter;
    /**
     * Mirrored into photoAdapter. A load that returns a list replaces this reference, so code
     * should not keep an older reference.
     */
    List<PhotoModel> photoList = new ArrayList<>();
    /**
     * Number of photos that were already listed before the picked placeholders were prepended.
     * onFail uses it to count the remaining placeholders and then sets it to 1000, and onClick
     * checks for that value to reload first.
     */
    private int baseCount = 0;
    /**
     * Set for the whole upload batch. Until the last upload succeeds or one fails, it blocks edit
     * mode and picking more photos.
     */
    private boolean isUploading = false;


    /**
     * Images the picker returned for the current batch, uploaded in list order.
     */
    private List<LocalMedia> localMedia;
    /**
     * Index into localMedia of the file being uploaded. Placeholder k sits at grid position k, so
     * inProgress also uses this index to find the grid child.
     */
    private int uploadIndex = 0;
    /**
     * Runs on the main looper. What 0 uploads localMedia[uploadIndex]; what 1 applies the
     * percentage in arg1 to the CMProgressView carried in obj, so progress updates from the upload
     * callback are drawn on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        LocalMedia media = localMedia.get(uploadIndex);
                        File file = null;
                        // Uses the compressed copy when the picker made one, otherwise the
                        // original file.
                        if (media.isCompressed()) {
                            file = FileUtil.getFileByPath(media.getCompressPath());
                        } else {
                            file = FileUtil.getFileByPath(media.getPath());
                        }
                        if (file != null) {
                            uploadPhoto("N", file, uploadIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    CMProgressView cmProgressView = (CMProgressView) msg.obj;
                    cmProgressView.setProgressCurrent(msg.arg1);
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myphoto2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Ignores the event once the activity is finishing or destroyed, so no views are touched. The
     * photo whose id equals the event's title gets its cover flag, and initData is then called for
     * each match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ListAndFlagHolders.MediaCover mediaCover) {
        // Activity.isDestroyed exists only from API 17, so the call is guarded.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (mediaCover != null) {
            for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                if (photoAdapter.getAllData().get(i).id != null && photoAdapter.getAllData().get(i).id.equals(mediaCover.getTitle())) {
                    photoAdapter.getAllData().get(i).iscover = mediaCover.getIscover();
                    initData();   //重新拉取一下数据
                }
            }
        }
    }

    /**
     * Reloads on any StringListHolder event, including the one deleteSelected posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ListAndFlagHolders.StringListHolder stringListHolder) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (stringListHolder != null) {
            initData();
        }
    }


    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        ll_addphone.setOnClickListener(this);
        tv_move.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ChatHelpers.makeTextBold(tv_centertitle);
        //初始化easyrecyclerview
        easyrecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, 1, true));
        photoAdapter = new BaseRecyclerAdapter2<PhotoModel>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        ll_addphone.setVisibility(View.VISIBLE);
        easyrecyclerview.setAdapter(photoAdapter);
        //点击每个相册条目事件
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the full photoList, including any upload placeholders, so the position
                // matches the tapped grid cell.
                ActivityLauncher.openPhotoPreview(MyPhotoActivity.this, UserSession.getUserid(), photoList, position, true);
            }
        });
    }


    @Override
    protected void initData() {
        // Clears the 1000 marker left by a failed upload.
        baseCount = 0;
        // The cached row is found by type equal to the photo list URL. Its stored JSON is parsed
        // into ApiResponse, and Gson turns the data field into a List<PhotoModel>.
        MyUserInfoForSelfModel model = new Select().from(MyUserInfoForSelfModel.class).where
                (MyUserInfoForSelfProperties.type.eq(ApiConfig.PhotoUrls.photoListUrl)).querySingle();
        if (model != null) {
            String responsejson = model.responsejson;
            if (responsejson != null) {
                ApiResponse response = BaseApiClient.parseResponse(responsejson);
                List<PhotoModel> dataList = new Gson().fromJson(response.getData(),
                        new TypeToken<List<PhotoModel>>() {
                        }.getType());
                if (dataList != null) {
                    photoAdapter.clear();
                    photoList.clear();
                    // photoList now points at the parsed list, and the adapter receives its
                    // contents.
                    photoList = dataList;
                    photoAdapter.addAll(photoList);
                } else {
                    photoAdapter.clear();
                    photoList.clear();
                    photoAdapter.addAll(photoList);
                }
                if (photoList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);

                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }
        // The server result overwrites what the cache showed. On failure the error is only logged,
        // so the cached list stays on screen.
        presenter.getPhotoList(new LoadCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> dataList) {
                if (dataList != null) {
                    photoAdapter.clear();
                    photoList.clear();
                    photoList = dataList;
                    photoAdapter.addAll(photoList);
                } else {
                    photoAdapter.clear();
                    photoList.clear();
                    photoAdapter.addAll(photoList);
                }
                if (photoList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i("MyPhotoFragment", errMsg);
            }
        });
        PreferenceHelper preferenceHelper = new PreferenceHelper("MyPhotoActivity");
        // If the flag has never been stored, the hint keeps the visibility set in the layout. Once
        // iv_close stores true, the hint stays hidden.
        if (preferenceHelper.contains("isHint")) {
            if (preferenceHelper.getBoolean("isHint", false)) {
                ll_hintcontent.setVisibility(View.GONE);
            } else {
                ll_hintcontent.setVisibility(View.VISIBLE);
            }
        }
    }

    //上传到服务器
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent image) {
        if (resultCode == RESULT_OK) {
            // 108 is the request code that onClick passes to pickImages.
            if (requestCode == 108) {
                if (ll_empty.getVisibility() == View.VISIBLE) {
                    ll_empty.setVisibility(View.GONE);
                }
                localMedia = PictureResultParser.parseResult(image);
                // An empty result uploads nothing and leaves isUploading false.
                if (localMedia.size() == 0) {
                    return;
                }
                isUploading = true;
                // Builds a new list of placeholders (islocal "1", url set to the local path) ahead
                // of the existing photos. Walking backward and inserting at 0 keeps picker order.
                // For picked a, b, c: c is inserted, then b, then a, giving a, b, c followed by
                // the old photos.
                List<PhotoModel> list = new ArrayList<PhotoModel>();
                list.addAll(photoList);
                // For example, 5 server photos and 3 picked give a list of 8 with baseCount 5.
                baseCount = photoList.size();
                for (int i = localMedia.size() - 1; i >= 0; i--) {
                    LocalMedia media = localMedia.get(i);
                    PhotoModel photoModel = new PhotoModel();
                    photoModel.islocal = "1";
                    photoModel.url = media.getPath();
                    list.add(0, photoModel);
                }
                photoList.clear();
                photoAdapter.clear();
                photoList.addAll(list);
                photoAdapter.addAll(photoList);
                // Starts the upload chain at uploadIndex, which is 0 after a finished or failed
                // batch.
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Uploads one file with the given lock flag. The callbacks continue the chain or end it, so
     * only one upload runs at a time.
     */
    private void uploadPhoto(String islock, final File headImgData, final int pos) {
        presenter.uploadFileWithProgress(islock, headImgData, pos, new DownloadProgressListener() {
            @Override
            public void onSuccess(Object model) {
                PhotoInfo info = (PhotoInfo) model;
                handleUploaded(info);
            }

            // Uploads the next picked photo, or refreshes the list once all are done
            public void handleUploaded(PhotoInfo info) {
                // When the last file has succeeded, the batch state is reset and the list is
                // reloaded so server entries replace the placeholders; otherwise the next file is
                // queued. With 3 files, the successes at 0 and 1 advance, and the one at 2 ends
                // the batch.
                if (uploadIndex + 1 == localMedia.size()) {
                    uploadIndex = 0;
                    localMedia.clear();
                    isUploading = false;
                    if (!isFinishing()) {
                        initData();
                    }
                } else {
                    uploadIndex++;
                    mHandler.sendEmptyMessage(0);
                }
                // Posted after every successful upload, not just the last one.
                EventBus.getDefault().post(new ListAndFlagHolders.EmptyHolder());
            }

            @Override
            public void inProgress(float progress, long speed, long total) {
                try {
                    // Finds the progress view among the grid's children at uploadIndex. If the
                    // child is absent, the resulting exception is caught below.
                    SquareItemLayout squareItemLayout = (SquareItemLayout) easyrecyclerview.getLayoutManager().getChildAt(uploadIndex);
                    CMProgressView cmProgressView = (CMProgressView) squareItemLayout.findViewById(R.id.pv_cm);
                    TextView view = (TextView) squareItemLayout.findViewById(R.id.view);
                    Message message = new Message();
                    message.what = 1;

                    // The fraction becomes a percentage, for example 0.42 becomes 42, matching the
                    // maximum of 100 set in bindPhoto.
                    message.arg1 = (int) (progress * 100);
                    message.obj = cmProgressView;
                    mHandler.sendMessage(message);
                    // Once the bytes are sent, the overlay is swapped for the pending-review label
                    // before onSuccess arrives.
                    if (progress >= 1) {
                        view.setVisibility(View.GONE);
                        cmProgressView.setVisibility(View.GONE);
                        TextView verify = (TextView) squareItemLayout.findViewById(R.id.tv_verify);
                        verify.setVisibility(View.VISIBLE);
                        verify.setText("审核中");
                        verify.setBackgroundResource(R.drawable.item_myphone_verifycheck);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.log(errMsg);
                // Error codes below -101 show the server's message; any other failure shows a
                // generic network message.
                if (errCode < -101) {
                    ToastUtil.showToast(errMsg);
                } else {
                    ToastUtil.showToast("上传失败，请检查网络重新上传");
                }
                //失败的时候把显示的图片都清除掉
                for (int i = uploadIndex; i < photoList.size() - baseCount; i++) {
                    photoList.remove(i);
                    photoAdapter.remove(i);
                    i--;
                }
                uploadIndex = 0;
                localMedia.clear();
                isUploading = false;
                baseCount = 1000;//这个baseCount也只能作为判断是否有数据来请求一下数据
                // Reloads only when a network is available; otherwise the 1000 marker stays for
                // onClick to act on.
                if (ChatHelpers.isNetworkAvailable(MyPhotoActivity.this)) {
                    initData();
                }
            }
        });
    }

    /**
     * Sends the selected ids as a JSON array. On success it shows the server message, leaves edit
     * mode and reloads, and on failure it only shows the error.
     */
    private void movePhotos(final String postIds) {
        presenter.setPhotoAsCover(postIds, new LoadCallback<String>() {
            @Override
            public void onSuccess(String okMsg) {
                ToastUtil.showToast(okMsg);
                tvEdit.setText("管理");
                isEditing = false;
                ll_addphone.setVisibility(View.VISIBLE);
                rl_edit.setVisibility(View.GONE);
                selectedIds.clear();
                initData();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate. The EventBus registration is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:

                // No edit mode while an upload batch is running.
                if (isUploading) {
                    ToastUtil.showToast("上传图片中，稍后再试");
                    return;
                } else {
                    if (ChatHelpers.isNetworkAvailable(this)) {

                        // After a failed upload left the 1000 marker, the list is reloaded before
                        // the mode changes.
                        if (baseCount == 1000) {
                            initData();
                        }
                        if (isEditing) {
                            tvEdit.setText("管理");
                            isEditing = false;
                            ll_addphone.setVisibility(View.VISIBLE);
                            rl_edit.setVisibility(View.GONE);
                            // Re-adding the items rebinds them, so the checkboxes are hidden
                            // again.
                            photoAdapter.clear();
                            photoAdapter.addAll(photoList);
                        } else {
                            // Edit mode needs at least one photo.
                            if (photoList.size() < 1) {
                                ToastUtil.showToast("请先上传图片");
                            } else {
                                // Rebinding with isEditing set shows an unchecked checkbox on each
                                // server photo.
                                photoAdapter.clear();
                                photoAdapter.addAll(photoList);
                                tvEdit.setText("完成");
                                isEditing = true;
                                ll_addphone.setVisibility(View.GONE);
                                rl_edit.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast("网络故障，检查网络后重试");
                        return;
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                // Storing true makes initData hide the hint on later visits.
                PreferenceHelper preferenceHelper = new PreferenceHelper("MyPhotoActivity");
                preferenceHelper.put("isHint", true);
                ll_hintcontent.setVisibility(View.GONE);
                break;
            case R.id.ll_addphone:
                if (isUploading) {
                    return;
                } else {
                    if (ChatHelpers.isNetworkAvailable(this)) {

                        if (baseCount == 1000) {
                            initData();
                        }
                        // The picker result comes back in onActivityResult under request code 108.
                        ImagePickerLauncher.pickImages(this, 108, false);
                    } else {
                        ToastUtil.showToast("网络故障，检查网络后重试");
                        return;
                    }
                    break;
                }
            case R.id.tv_delete:
                // Asks for confirmation only when something is selected; confirming calls
                // deleteSelected.
                if (selectedIds.size() != 0) {
                    try {
                        new TwoButtonDialog(this, R.style.CustomDialog, "相册图片删除后不可恢复，是否删除？", new TwoButtonDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    deleteSelected();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setCancelText("取消").setSubmitText("删除").setCancelColor("#333333").setSubmitColor("#FD3CA7").show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_move:
                if (selectedIds.size() != 0) {
                    // A move is sent only when some, but not all, photos are selected. For
                    // example, 3 selected out of 3 does nothing.
                    if (selectedIds.size() != photoAdapter.getAllData().size()) {
                        movePhotos(new Gson().toJson(selectedIds));
                    }
                }
                break;
        }
    }

    /**
     * Posts the selected ids before the request, and this activity also receives that event and
     * reloads. A failed request is only logged, leaving edit mode and the selection in place.
     */
    private void deleteSelected() {
        EventBus.getDefault().post(new ListAndFlagHolders.StringListHolder(selectedIds));
        presenter.deletePhotos(selectedIds, new LoadCallback<String>() {
            @Override
            public void onSuccess(String okMsg) {
                tvEdit.setText("管理");
                isEditing = false;
                ll_addphone.setVisibility(View.VISIBLE);
                rl_edit.setVisibility(View.GONE);
                selectedIds.clear();
                initData();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.log(errMsg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports page start and end to analytics under the class's simple name; paired with
        // onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Views come from item_myphoto through field initializers when the holder is created.
     */
    public class PhotoViewHolder extends BaseViewHolder {
        ImageView ivPhoto = findView(R.id.iv_photo);
        CheckBox cbIsselected = findView(R.id.cb_isselected);
        TextView tvVerify = findView(R.id.tv_verify);
        ImageView ivCover = findView(R.id.iv_iscover);

        TextView tvLocalHint = findView(R.id.view);
        CMProgressView progressView = findView(R.id.pv_cm);


        @Override
        public void setData(Object data) {

            bindPhoto((PhotoModel) data);
        }

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_myphoto);
        }

        /**
         * A local placeholder shows the progress overlay at 0 of 100 and its image from a media
         * URI built from the local path. A server photo shows the cover badge when iscover is "1",
         * and a review label when verify is "0" (pending) or "2" (refused).
         */
        public void bindPhoto(final PhotoModel photo) {

            if ("1".equals(photo.islocal)) {
                tvLocalHint.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                tvVerify.setVisibility(View.GONE);
                cbIsselected.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                progressView.setProgressCurrent(0);
                progressView.setProgressMas(100);
                tvLocalHint.setText("");
                Uri mediaUriByName = ChatHelpers.getMediaUriByName(MyPhotoActivity.this, photo.url);
                ivPhoto.setImageURI(mediaUriByName);
            } else {
                tvLocalHint.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                cbIsselected.setVisibility(View.GONE);
                tvVerify.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(photo.iscover) && "1".equals(photo.iscover)) {
                    ivCover.setVisibility(View.VISIBLE);
                } else {
                    ivCover.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(photo.verify) && photo.verify.equals("0")) {
                    tvVerify.setVisibility(View.VISIBLE);
                    tvVerify.setText("审核中");
                    tvVerify.setBackgroundResource(R.drawable.item_myphone_verifycheck);
                } else if (!StringUtils.isEmpty(photo.verify) && photo.verify.equals("2")) {
                    tvVerify.setVisibility(View.VISIBLE);
                    tvVerify.setText("未通过审核");
                    tvVerify.setBackgroundResource(R.drawable.item_myphone_verifyrefuse);
                } else {
                    tvVerify.setVisibility(View.GONE);
                }
                // In edit mode the review label gives way to an unchecked checkbox. Checking adds
                // the photo id and unchecking removes matching ids. Delete and move turn dark when
                // anything is selected and faded when nothing is.
                if (isEditing) {
                    tvVerify.setVisibility(View.GONE);
                    cbIsselected.setVisibility(View.VISIBLE);
                    cbIsselected.setChecked(false);
                    cbIsselected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selectedIds.add(photo.id);
                            } else {
                                for (int i = 0; i < selectedIds.size(); i++) {
                                    if (selectedIds.get(i).equals(photo.id)) {
                                        selectedIds.remove(i);
                                    }
                                }
                            }
                            if (selectedIds.size() > 0) {
                                tv_delete.setTextColor(getResources().getColor(R.color
                                        .colorPrimary));
                                tv_move.setTextColor(Color.parseColor("#333333"));

                            } else {
                                tv_delete.setTextColor(Color.parseColor("#4D333333"));
                                tv_move.setTextColor(Color.parseColor("#4D333333"));
                            }
                        }
                    });
                }

                // Loads the remote URL with both memory and disk caching, no animation, and a
                // placeholder shown while loading.
                Glide.with(getContext()).load(photo.url)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .placeholder(R.drawable.shanlian_default)
                        .priority(Priority.HIGH)
                        .into(ivPhoto);

            }
        }
    }
}
