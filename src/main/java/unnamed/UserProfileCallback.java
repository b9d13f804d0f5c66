/*
 * Callback for one updated user profile, or for a list of profiles fetched under a request type.
 */
package unnamed;

import com.tencent.TIMUserProfile;

import java.util.List;

public interface UserProfileCallback {
    void onProfileUpdated(TIMUserProfile timUserProfile);
    void onProfilesFetched(int requestType, List<TIMUserProfile> members);
}
