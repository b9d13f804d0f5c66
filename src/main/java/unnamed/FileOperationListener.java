/*
 * Notifications that a file was renamed, moved to a new path, saved or deleted.
 */
package unnamed;

public interface FileOperationListener {
  void onFileNameChanged(String newName);

  void onFilePathChanged(String newPath);

  void onFileSaved();

  void onFileDeleted();
}
