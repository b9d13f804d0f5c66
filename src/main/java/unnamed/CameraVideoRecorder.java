package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * VideoRecorder on the device camera: the preview goes to the given TextureView, video is recorded by MediaRecorder
 * into the output file (an mp4 in the app's files folder unless one is set), and a still is saved as a jpg beside it.
 */
public class CameraVideoRecorder implements VideoRecorder {

    private static final String TAG = "CameraVideoRecorder";

    private final Context context;
    private final TextureView preview;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private FileOperationListener listener;
    private File outputFile;
    private int cameraId;
    private int width = 720;
    private int height = 1280;
    private boolean front;

    public CameraVideoRecorder(Context context, TextureView preview) {
        this.context = context;
        this.preview = preview;
    }

    @Override
    public VideoRecorder setParams(int cameraId, int width, int height, boolean front) {
        this.cameraId = cameraId;
        this.width = width;
        this.height = height;
        this.front = front;
        return this;
    }

    @Override
    public void setListener(FileOperationListener listener) {
        this.listener = listener;
    }

    /** Encoders take frame sides in multiples of 16. */
    @Override
    public int calcSize(int size) {
        return size / 16 * 16;
    }

    @Override
    public void startRecord() {
        if (mediaRecorder != null) {
            return;
        }
        try {
            openCamera();
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoSize(calcSize(height), calcSize(width));
            mediaRecorder.setOrientationHint(front ? 270 : 90);
            mediaRecorder.setOutputFile(output().getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Logger.e(TAG, "startRecord failed: " + e);
            releaseRecorder();
        }
    }

    @Override
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded; the file is then no video
            saved = false;
        }
        releaseRecorder();
        if (!saved && outputFile != null && outputFile.delete() && listener != null) {
            listener.onFileDeleted();
        } else if (saved && listener != null) {
            listener.onFileSaved();
        }
    }

    @Override
    public void pauseRecord() {
        if (mediaRecorder != null) {
            mediaRecorder.pause();
        }
    }

    @Override
    public void resumeRecord() {
        if (mediaRecorder != null) {
            mediaRecorder.resume();
        }
    }

    @Override
    public void takePicture() {
        try {
            openCamera();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    File picture = new File(output().getParentFile(), output().getName().replaceAll("\\.mp4$", "") + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(picture)) {
                        out.write(data);
                        if (listener != null) {
                            listener.onFileSaved();
                        }
                    } catch (IOException e) {
                        Logger.e(TAG, "picture not saved: " + e);
                    }
                    cam.startPreview();
                }
            });
        } catch (RuntimeException e) {
            Logger.e(TAG, "takePicture failed: " + e);
        }
    }

    @Override
    public void release() {
        stopRecord();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void setOutputFile(File file) {
        outputFile = file;
        if (listener != null) {
            listener.onFilePathChanged(file.getAbsolutePath());
        }
    }

    @Override
    public String getOutputPath() {
        return outputFile == null ? null : outputFile.getAbsolutePath();
    }

    private File output() {
        if (outputFile == null) {
            File dir = context.getExternalFilesDir(null);
            setOutputFile(new File(dir != null ? dir : context.getFilesDir(), "record_" + System.currentTimeMillis() + ".mp4"));
        }
        return outputFile;
    }

    private void openCamera() throws RuntimeException {
        if (camera != null) {
            return;
        }
        camera = Camera.open(cameraId);
        SurfaceTexture texture = preview.getSurfaceTexture();
        try {
            if (texture != null) {
                camera.setPreviewTexture(texture);
            }
        } catch (IOException e) {
            Logger.e(TAG, "no preview: " + e);
        }
        camera.startPreview();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }
}
