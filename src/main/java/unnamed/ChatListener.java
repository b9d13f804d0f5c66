/*
 * Callback for incoming chat messages and for errors reported against a named target.
 */
package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

public interface ChatListener
{
	public void onChatMessage(ChatEntity chatMessage);
	
	public void onError(String targetName, int code, String message);
}
