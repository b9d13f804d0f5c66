/*
 * Callbacks for a file list screen: setting items, validating a name, and switching between the
 * empty and list states.
 */
package unnamed;

import com.mm.michat.chat.ui.widget.item.FileItem;

import java.util.List;

public interface FileListView {
  void setFileItems(List<FileItem> fileItems);

  boolean isValidName(CharSequence string);

  void showEmpty();

  void showList();

  void refreshList();
}
