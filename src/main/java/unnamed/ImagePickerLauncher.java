/*
 * Starts the picture selector through PictureResultParser with fixed option sets, each chain
 * ending in forResult with a request code. The one-line aliases at the top only forward to a few
 * of the full builders below, so several call names share one option set and a change to a builder
 * changes every alias that reaches it. Every builder turns a request code of zero or below into
 * 188 before forResult: 0 or -5 become 188, while 7 stays 7. Callers that pass 0 must therefore
 * match 188 in their result handling. No state is kept between calls; each call starts a new
 * builder from the given host.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mm.michat.R;

/**
 * 图片选择器的常用配置，requestCode <= 0 时使用默认请求码 188
 */
public class ImagePickerLauncher {

    /**
     * pickImage and launch are the same call: both forward unchanged to startImageGalleryCrop, so
     * its options apply to both (camera button shown, GIFs allowed, 1:1 aspect ratio, crop frame
     * hidden, compression on).
     */
    public static void pickImage(Activity activity, int requestCode) { startImageGalleryCrop(activity, requestCode); }

    public static void launch(Activity activity, int requestCode) { startImageGalleryCrop(activity, requestCode); }

    /**
     * openPicker(activity, requestCode), selectImage, pickHeadpho and pickHeadPhoto all forward to
     * startCropPicker, so they get one item, a 1:1 aspect ratio, a 340 by 340 max size, circle
     * crop and no camera button.
     */
    public static void openPicker(Activity activity, int requestCode) { startCropPicker(activity, requestCode); }

    public static void selectImage(Activity activity, int requestCode) { startCropPicker(activity, requestCode); }

    public static void pickHeadpho(Activity activity, int requestCode) { startCropPicker(activity, requestCode); }

    public static void pickHeadPhoto(Activity activity, int requestCode) { startCropPicker(activity, requestCode); }

    /**
     * Forwards to startPhotoCapture, which limits the types to ofImage and shows the camera
     * button.
     */
    public static void pickCheckHeadpho(Activity activity, int requestCode) { startPhotoCapture(activity, requestCode); }

    /**
     * Forwards to startCircleCrop, whose aspect ratio is 10:16 rather than the 1:1 of the
     * head-photo aliases, with rotation 90 and the crop frame shown.
     */
    public static void pickCoverPhoto(Activity activity, int requestCode) { startCircleCrop(activity, requestCode); }

    /**
     * Forwards to startVideoPicker: any type through mimeTypeExclusive, one item, no camera
     * button.
     */
    public static void selectVideo(Activity activity, int requestCode) { startVideoPicker(activity, requestCode); }

    /**
     * This three-argument openPicker, open and pickImages all forward to startPictureSelectSingle,
     * which sets selectionMode 2 with up to 9 items; camera decides whether the camera button
     * shows.
     */
    public static void openPicker(Activity activity, int requestCode, boolean camera) { startPictureSelectSingle(activity, requestCode, camera); }

    public static void open(Activity activity, int requestCode, boolean camera) { startPictureSelectSingle(activity, requestCode, camera); }

    public static void pickImages(Activity activity, int requestCode, boolean camera) { startPictureSelectSingle(activity, requestCode, camera); }

    /**
     * The caller sets the upper limit through maxSelectNum while the lower limit stays 1; here
     * maxSelectNum comes before requestCode, the reverse of the builders that take only a request
     * code.
     */
    public static void selectImages(Activity activity, int maxSelectNum, int requestCode, boolean camera) { startPictureSelectWithFlag(activity, maxSelectNum, requestCode, camera); }

    /**
     * One video from the gallery (SetCoverVideoActivity's talent video), as pickVideo does for a fragment; the system
     * picker takes no size, length or compression limit.
     */
    public static void openPicker(Activity activity, int requestCode, int maxSize, int maxTime, int compressLevel) {
        pickOneVideo(PictureResultParser.create(activity), requestCode);
    }

    /**
     * One video from the gallery, for the fragment's onActivityResult; the system picker takes no size, length or
     * compression limit.
     */
    public static void pickVideo(Fragment fragment, int requestCode, int maxSize, int maxTime, int compressLevel) {
        pickOneVideo(PictureResultParser.create(fragment), requestCode);
    }

    /**
     * Shared by the activity and fragment video pickers so both build the same video-only,
     * single-item request; only the host passed to PictureResultParser.create differs between
     * them.
     */
    private static void pickOneVideo(PictureResultParser.SelectionModel picker, int requestCode) {
        picker.mimeType(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .selectionMode(1)// 单选
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * The most open builder: maxSelectNum, the selection mode, preview and setMinimumCount come
     * from the caller, while minSelectNum stays 1, the camera button is always on and GIFs and
     * video preview are off.
     */
    public static void startPictureSelect(Activity activity, int maxSelectNum, @PickerAnnotations.SelectionMode int mutiple, boolean enablePreview, @PickerAnnotations.Count int contSelector, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .spanCount(3) // 每行显示个数 int
                .selectionMode(mutiple)// 多选 or 单选
                .enablePreview(enablePreview)
                .previewVideo(false)
                .previewCount(3)
                .camera(true)// 是否显示拍照按钮 true or false
                .setGif(false)
                .setPreviewEnabled(false)
                .setMinimumCount(contSelector)
                .setThumbnailSize(160,160)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * Single selection of any type with preview on and no camera button; maxSelectNum, aspect
     * ratio and compression are not set here.
     */
    public static void startImageGallery(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .spanCount(3) // 每行显示个数 int
                .setPreviewEnabled(true)
                .previewCount(3)
                .selectionMode(1)// 单选
                .enablePreview(true)
                .camera(false)// 是否显示拍照按钮 true or false
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * Like startImageGallery but with the camera button, GIFs, a fixed 1:1 aspect ratio with the
     * crop frame hidden, and compression on.
     */
    public static void startImageGalleryCrop(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .spanCount(3) // 每行显示个数 int
                .setPreviewEnabled(true)
                .previewCount(3)
                .setGif(true)
                .selectionMode(1)// 单选
                .enablePreview(true)
                .camera(true)// 是否显示拍照按钮 true or false
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setAspectRatio(1,1)
                .setShowCropFrame(false)
                .setCompress(true)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * The same chain as startImageGalleryCrop except that the type goes through mimeTypeExclusive
     * and free crop and video preview are turned on.
     */
    public static void startVideoGallery(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeTypeExclusive(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .spanCount(3) // 每行显示个数 int
                .setPreviewEnabled(true)
                .previewCount(3)
                .setGif(true)
                .selectionMode(1)// 单选
                .enablePreview(true)
                .camera(true)// 是否显示拍照按钮 true or false
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setAspectRatio(1,1)
                .setFreeCrop(true)
                .setPreviewVideo(true)
                .setShowCropFrame(false)
                .setCompress(true)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * Images only, with the camera button; the crop values are fixed (setCropX 1, setCropY 60)
     * together with rotation 90 and compress quality 60, and setCompress is not called.
     */
    public static void startCompressedPicker(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)// 单选
                .previewVideo(true)
                .previewCount(3)
                .camera(true)// 是否显示拍照按钮 true or false
                .setPreviewEnabled(true)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setRotation(90)
                .setCropX(1)
                .setCropY(60)
                .setCompressQuality(60)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * Multi-select (mode 2) from 1 up to maxSelectNum items of any type; for example maxSelectNum
     * 6 with requestCode 0 allows 1 to 6 items and returns under 188. camera toggles the camera
     * button.
     */
    public static void startPictureSelectWithFlag(Activity activity, int maxSelectNum, int requestCode,boolean camera) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)                 // 最大图片选择数量
                .minSelectNum(1)                          // 最小选择数量
                .spanCount(3) // 每行显示个数 int
                .selectionMode(2)         // 多选
                .enablePreview(true)
                .previewCount(3)
                .camera(camera)                                 // 是否显示拍照按钮 true or false
                .setGif(false)
                .setPreviewEnabled(true)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setFreeCrop(true)
                .setPreviewVideo(true)
                .setShowCropFrame(false)
                .setCompress(true)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * A single image with the camera button, setAspectCount 1 and setCropY 60; pickCheckHeadpho
     * reaches this builder.
     */
    public static void startPhotoCapture(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)                 // 最大图片选择数量
                .minSelectNum(1)                          // 最小选择数量
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)         // 单选
                .setAspectCount(1)
                .enablePreview(true)
                .camera(true)                                 // 是否显示拍照按钮 true or false
                .setThumbnailSize(160,160)
                .setCropY(60)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }
    /**
     * Mirrors startPhotoCapture but with setAspectCount 2, setCropY 30 and no camera button.
     */
    public static void startThumbnailPicker(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)                 // 最大图片选择数量
                .minSelectNum(1)                          // 最小选择数量
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)         // 单选
                .setAspectCount(2)
                .enablePreview(true)
                .camera(false)                                 // 是否显示拍照按钮 true or false
                .setThumbnailSize(160,160)
                .setCropY(30)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }


    /**
     * Up to 9 items in selection mode 2 with compression off and the crop frame hidden; camera is
     * the caller's flag.
     */
    public static void startPictureSelectSingle(Activity activity, int requestCode, boolean camera) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .spanCount(3) // 每行显示个数 int
                .selectionMode(2)// 多选
                .enablePreview(true)
                .previewCount(3)
                .camera(camera)                                 // 是否显示拍照按钮 true or false
                .setGif(false)
                .setPreviewEnabled(true)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setShowCropFrame(false)
                .setCompress(false)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * startVideoCapture and startVideoPicker set the same options except the type call: this one
     * uses mimeType(ofAll()), startVideoPicker uses mimeTypeExclusive(ofAll()). Neither shows the
     * camera button.
     */
    public static void startVideoCapture(Activity activity, int requestCode) {

        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)// 单选
                .enablePreview(true)
                .previewCount(3)
                .camera(false)// 是否显示拍照按钮 true or false
                .setGif(false)
                .setPreviewEnabled(true)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setFreeCrop(false)
                .setPreviewVideo(false)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * Target of selectVideo; its options match startVideoCapture apart from mimeTypeExclusive.
     */
    public static void startVideoPicker(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeTypeExclusive(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)// 单选
                .enablePreview(true)
                .previewCount(3)
                .camera(false)// 是否显示拍照按钮 true or false
                .setGif(false)
                .setPreviewEnabled(true)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setFreeCrop(false)
                .setPreviewVideo(false)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * The most constrained single pick: 1:1 aspect ratio, crop frame and circle crop on, 340 by
     * 340 max size, GIFs allowed, camera button hidden and setCameraFirst false; four aliases
     * above land here.
     */
    public static void startCropPicker(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)                 // 最大图片选择数量
                .minSelectNum(1)                          // 最小选择数量
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)         // 单选
                .enablePreview(true)
                .previewCount(3)
                .camera(false)                                 // 是否显示拍照按钮 true or false
                .setGif(true)
                .setPreviewEnabled(true)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setAspectRatio(1,1)
                .setCameraFirst(false)
                .setFreeCrop(true)
                .setPreviewVideo(true)
                .setMaxSize(340,340)
                .setShowCropFrame(true)
                .setCompress(true)
                .setCircleCrop(true)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }



    /**
     * The same options as startVideoCapture except camera(true), so the camera button shows.
     */
    public static void startSinglePicker(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)                 // 最大图片选择数量
                .minSelectNum(1)                          // 最小选择数量
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)         // 单选
                .enablePreview(true)
                .previewCount(3)
                .camera(true)                                 // 是否显示拍照按钮 true or false
                .setGif(false)
                .setPreviewEnabled(true)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setFreeCrop(false)
                .setPreviewVideo(false)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * Any type through mimeTypeExclusive, with a 10:16 aspect ratio, rotation 90, setUseGallery
     * and setAutoScale false, and the crop frame shown; camera(true) and hideCamera(false) are
     * both set.
     */
    public static void startCircleCrop(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeTypeExclusive(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)// 单选
                .enablePreview(true)
                .previewCount(3)
                .camera(true)// 是否显示拍照按钮 true or false
                .setGif(true)
                .setPreviewEnabled(false)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setAspectRatio(10,16)
                .setUseGallery(false)
                .setAutoScale(false)
                .setFreeCrop(true)
                .setPreviewVideo(true)
                .setRotation(90)
                .setShowCropFrame(true)
                .setCompress(true)
                .hideCamera(false)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * Selection mode 2 but with maxSelectNum and minSelectNum both 1, so the limits allow a single
     * item; otherwise it matches startPictureSelectSingle with the camera button forced on.
     */
    public static void startMultiPicker(Activity activity, int requestCode) {
        PictureResultParser.create(activity)
                .mimeType(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)                 // 最大图片选择数量
                .minSelectNum(1)                          // 最小选择数量
                .spanCount(3) // 每行显示个数 int
                .selectionMode(2)         // 多选
                .enablePreview(true)
                .previewCount(3)
                .camera(true)                                 // 是否显示拍照按钮 true or false
                .setGif(false)
                .setPreviewEnabled(true)
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setShowCropFrame(false)
                .setCompress(false)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * Image crop with caller-chosen geometry: setCropX stays 1 while cropY, cropWidth and
     * cropHeight pass through unchanged. For example (activity, 0, 300, 60, 200) sets crop Y 60,
     * width 300 and height 200 and returns under 188; note the parameter order width, y, height.
     */
    public static void startPickerWithSize(Activity activity, int requestCode, int cropWidth, int cropY, int cropHeight) {
        PictureResultParser.create(activity).mimeType(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)// 单选
                .previewVideo(true)
                .setAspectCount(1)
                .previewCount(3)
                .camera(false)// 是否显示拍照按钮 true or false
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setCropX(1)
                .setCropY(cropY)
                .setCropWidth(cropWidth)
                .setCropHeight(cropHeight)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }

    /**
     * The same chain as startPickerWithSize, but built on a Fragment host, as pickVideo is.
     */
    public static void startFragmentPicker(Fragment fragment, int requestCode, int cropWidth, int cropY, int cropHeight) {
        PictureResultParser.create(fragment).mimeType(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .spanCount(3) // 每行显示个数 int
                .selectionMode(1)// 单选
                .previewVideo(true)
                .setAspectCount(1)
                .previewCount(3)
                .camera(false)// 是否显示拍照按钮 true or false
                .setMinimumCount(1)
                .setThumbnailSize(160,160)
                .setCropX(1)
                .setCropY(cropY)
                .setCropWidth(cropWidth)
                .setCropHeight(cropHeight)
                .forResult(requestCode <= 0 ? 188 : requestCode); // 结果回调
    }
}
