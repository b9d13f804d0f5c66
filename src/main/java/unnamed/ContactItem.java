/*
 * Adapts a TIM user profile to the ChatMenuItem interface for a contact list. It picks a display
 * name, reports the identifier as the title, opens a chat by identifier on click and keeps a
 * selection flag for the list; it reports no icon, description or subtitle.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.tencent.TIMUserProfile;

public class ContactItem implements ChatMenuItem {
    private TIMUserProfile profile;
    private boolean isSelected;

    public ContactItem(TIMUserProfile friend) {
        this.profile = friend;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public String getName() {
        // Falls back from remark to nickname to identifier. For example, a remark of "" with
        // nickname "Ann" gives "Ann". Remark and nickname must be non-null because equals is
        // called on them.
        return !profile.getRemark().equals("") ? profile.getRemark() :  !profile.getNickName().equals("")? profile.getNickName() : profile.getIdentifier();
    }

    @Override
    public String getTitle() {
        return profile.getIdentifier();
    }

    public String getRemark() {
        return profile.getRemark();
    }

    public String getGroupName() {
        // Every contact reports the same default group name, read from string resources.
        return MiChatApplication.getInstance().getString(R.string.default_group_name);
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        // Navigation uses only the profile identifier.
        ChatLauncher.navToChatByUserId(profile.getIdentifier());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
