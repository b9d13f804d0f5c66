package unnamed;

import android.content.Context;

/** The online member heads of a live room under another name; see {@link OnlineUserAdapter}. */
public class OnlineMemberAdapter extends OnlineUserAdapter {

    public OnlineMemberAdapter(Context context) {
        super(context);
    }
}
