package unnamed;

import android.content.Context;

import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;

import java.util.List;

/**
 * The heads of the online users at the top of a live room under the name the room uses; it is
 * {@link OnlineMemberTopAdapter}. getData gives the members in order.
 */
public class OnlineUserAdapter extends OnlineMemberTopAdapter {

    public OnlineUserAdapter(Context context) {
        super(context);
    }

    public List<LiveOnlineMemberEntity> getData() {
        return getItems();
    }
}
