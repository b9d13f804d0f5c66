/*
 * Callbacks that drive a chat screen: showing a draft, the title and the message list, adding or
 * removing messages, reporting send progress and results, loading and input state, scrolling,
 * peer-read and connection notices.
 */
package unnamed;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

public interface ChatMessageView {
  void showDraft(TIMMessageDraft draft);

  void showTitle(String title);

  void showMessages(List<TIMMessage> data);

  void onMessageAdded(TIMMessage message);

  void onMessageRemoved(TIMMessage message);

  void onSendStart();

  void onSendSuccess();

  void onSendFail();

  void showLoading();

  void hideLoading();

  void scrollToBottom();

  void clearInput();

  void onMessageSent(int code, String description, TIMMessage message);

  void onPeerRead();

  void refreshAll();

  void onConnected();
}
