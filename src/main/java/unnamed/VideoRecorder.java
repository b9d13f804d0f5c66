/*
 * Contract for a video recorder. setParams returns the recorder so calls can chain, and recording
 * can be started, paused, resumed, stopped and released.
 */
package unnamed;

import java.io.File;

public interface VideoRecorder {
  VideoRecorder setParams(int cameraId, int width, int height, boolean front);

  void setListener(FileOperationListener listener);

  int calcSize(int size);

  void startRecord();

  void stopRecord();

  void takePicture();

  void pauseRecord();

  void resumeRecord();

  void release();

  void setOutputFile(File file);

  String getOutputPath();
}
