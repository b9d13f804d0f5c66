/*
 * Drives a camera recorder from a full-screen screen with record, cancel and take-picture buttons
 * over a TextureView. The recorder is created in initView from this activity and the TextureView,
 * used by the shared click handler, and released in onDestroy. Every button press therefore relies
 * on initView having run first.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.CameraVideoRecorder;
import unnamed.FileOperationListener;
import unnamed.VideoRecorder;

public class RecordVideo extends MichatBaseActivity {

    VideoRecorder recorder;

    @BindView(R.id.record)
    public Button record;
    @BindView(R.id.cancle)
    public Button cancle;
    @BindView(R.id.takepicture)
    public Button takepicture;
    @BindView(R.id.tv_record)
    public TextureView tvRecord;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        recorder = new CameraVideoRecorder(RecordVideo.this,tvRecord);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder created in initView; it must not be used after this point.
        recorder.release();
    }

    /**
     * Both lifecycle hooks only call through to the base class. The recorder is not paused or
     * resumed with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four annotated views to this activity's layout after the base onCreate has
        // run.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.cancle, R.id.record, R.id.takepicture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                // Recording is stopped first. The listener set afterwards has empty callbacks, so
                // no file event triggers any action in this screen.
                recorder.stopRecord();
                recorder.setListener(new FileOperationListener(){
                    @Override
                    public void onFileSaved() {

                    }

                    @Override
                    public void onFilePathChanged(String filePath) {

                    }

                    @Override
                    public void onFileNameChanged(String fileName) {

                    }

                    @Override
                    public void onFileDeleted() {

                    }
                });
                break;
            case R.id.record:
                // The parameters are set on every record press, before startRecord, with the
                // arguments 1, 720, 1280 and false.
                recorder.setParams(1,720, 1280,false);
                recorder.startRecord();
                break;
            case R.id.takepicture:

                recorder.takePicture();

                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recordvideo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
