/*
 * Shows a dialog with a QR code for the text given to the constructor and lets the user save it.
 * On creation it binds the views and renders the code with the app logo in the middle. The render
 * writes an image file to a cache path and decodes that file back into a bitmap. It also reads a
 * gender value out of the same text. The save button hands the decoded bitmap and gender to
 * QrCodeUtils, and the close icon just dismisses. onStop recycles both bitmaps and deletes the
 * temporary file, so the rendered image lasts only while the dialog is shown.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

public class QrCodeDialog extends Dialog implements View.OnClickListener {

    private QrDialogListener listener;
    Context mContext;
    RoundButton saveButton;
    ImageView qrImageView,iv_close;
    /**
     * Passed to QrCodeUtils.saveQrImage; stays "1" unless the content carries a gender entry.
     */
    String gender="1";//默认

    /**
     * Decoded from qrPath after generation and read by the save button; null means there is
     * nothing to save.
     */
    Bitmap bitmap = null;
    Bitmap logoBitmap = null;
    String qrPath = FileUtil.cacheDir.getPath()+"qr_temp.jpg";
    String content;
    public interface QrDialogListener{
        void onClick(Dialog dialog);
    }

    public QrCodeDialog(Context context, QrDialogListener listener , String selectedQrContent) {
        super(context);
        mContext = context;
        this.listener = listener;
        this.content = selectedQrContent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_dialog);
        setCanceledOnTouchOutside(false);
        // initView must run first because generateDefaultQr sets the image on qrImageView. Without
        // it the view would be null, and the exception would be swallowed by the catch block,
        // leaving no image on screen.
        initView();
        generateDefaultQr();
        if (!StringUtils.isEmpty(content)){
            // The regex [$] matches a literal dollar sign. For example, "uid=5$gender=2" gives the
            // entries uid=5 and gender=2, so gender becomes "2". The QR code itself still encodes
            // the whole string, dollar signs included.
            String res[] = content.split("[$]");
            Map<String,String> map = new HashMap<String,String>();

            for (int i=0;i<res.length;i++){
                // Splits at the first '=', so a value may itself contain '='. Entries without '=' are skipped.
                int eq = res[i].indexOf("=");
                if (eq < 0) {
                    continue;
                }
                map.put(res[i].substring(0,eq),res[i].substring(eq+1,res[i].length()));
            }
            if (map.containsKey("gender")){
                gender = map.get("gender");
            }
        }
    }

    void initView() {
        saveButton = (RoundButton) findViewById(R.id.save_pic);
        qrImageView = (ImageView) findViewById(R.id.img_qr);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        saveButton.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.iv_close:
                dismiss();
                break;

            case R.id.save_pic:

                // No decoded image means generation did not produce a readable file, so the save
                // is reported as failed without calling QrCodeUtils.
                if (bitmap==null){
                    ToastUtil.showIconToast("保存失败", R.drawable.toast_failed);
                    dismiss();
                    break;
                }
                if (QrCodeUtils.saveQrImage(mContext,bitmap,gender)){
                    ToastUtil.showIconToast("图片已保存", R.drawable.toast_success);
                }else{
                    ToastUtil.showIconToast("保存失败", R.drawable.toast_failed);
                }
                dismiss();
                break;

            default:
                break;
        }

    }

    /**
     * Variant that uses the logged-in user's avatar as the logo. With an avatar URL, generation
     * runs inside Glide's callback, so bitmap is set later, after this method has returned.
     * Without one, a drawable resource is used and everything happens synchronously.
     */
    void loadQrImage(){
        final int qrSize = ScreenUtil.dp2px(mContext,210.0F);
        String headurl = UserSession.getHeadpho();
        try {
            if (!StringUtils.isEmpty(headurl)){

                Glide.with(mContext)
                .load(UserSession.getHeadpho())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        boolean result = QrCodeUtils.generateQrCodeFile(content, qrSize, qrSize, resource,qrPath);
                        // Decoded whatever the result, so bitmap reflects whatever file is at
                        // qrPath, possibly none; only a true result puts it on screen.
                        bitmap = BitmapFactory.decodeFile(qrPath);
                        if (result) {

                            qrImageView.setImageBitmap(bitmap);
                        } else {
                            ToastUtil.showToast("二维码生成失败");
                        }
                    }
                });
            }else {
                logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shanlian_default);

                boolean result = QrCodeUtils.generateQrCodeFile(content, qrSize, qrSize, logoBitmap,qrPath);
                bitmap = BitmapFactory.decodeFile(qrPath);
                if (result) {

                    qrImageView.setImageBitmap(bitmap);
                } else {
                    ToastUtil.showToast("二维码生成失败");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    void generateDefaultQr(){
        // 210 dp is converted to pixels so the code keeps roughly the same physical size across
        // screen densities.
        final int qrSize = ScreenUtil.dp2px(mContext,210.0F);
        try {

                logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo);

                boolean result = QrCodeUtils.generateQrCodeFile(content, qrSize, qrSize, logoBitmap,qrPath);
                bitmap = BitmapFactory.decodeFile(qrPath);
                if (result) {

                    qrImageView.setImageBitmap(bitmap);
                } else {
                    ToastUtil.showToast("二维码生成失败");
                }


        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected void onStop() {
        ImageHelper.clearMemoryCache(getContext());
        // Bitmaps are recycled and nulled here, so a save attempted after onStop finds bitmap null
        // and reports failure.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        if (logoBitmap != null) {
            if (!logoBitmap.isRecycled()) {
                logoBitmap.recycle();
                logoBitmap = null;
            }
        }
        //删除缓存图片
        FileUtil.deleteFile(qrPath);
        super.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
