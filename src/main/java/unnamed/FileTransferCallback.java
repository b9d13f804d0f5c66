/*
 * Passes a file with an int count of seconds to save, then reports whether the save succeeded or
 * failed.
 */
package unnamed;

import java.io.File;

public interface FileTransferCallback {
  void saveFile(File file, int second);

  void onSaveSuccess();

  void onSaveFail();
}
