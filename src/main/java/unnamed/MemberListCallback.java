/*
 * Callback that receives an updated list of MemberInfo entries.
 */
package unnamed;

import com.mm.michat.liveroom.model.MemberInfo;

import java.util.ArrayList;

public interface MemberListCallback extends LiveCallback {
    void onMemberListUpdated(ArrayList<MemberInfo> memeberList);
}
