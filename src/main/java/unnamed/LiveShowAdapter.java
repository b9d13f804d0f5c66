/*
 * Shows live rooms in a list through an ArrayAdapter over RoomInfoJson items and keeps the hosting
 * activity and row layout id for its own use. The nested holder groups the image and text views of
 * one row.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.liveroom.model.RoomInfoJson;

import java.util.ArrayList;

public class LiveShowAdapter extends ArrayAdapter<RoomInfoJson> {
    private static String TAG = "LiveShowAdapter";

    private Activity mActivity;
    /**
     * The same layout id is also handed to the ArrayAdapter superclass in the constructor.
     */
    private int      resourceId;

    public LiveShowAdapter(Activity mActivity, int resource, ArrayList<RoomInfoJson> objects) {
        super(mActivity, resource, objects);
        this.resourceId = resource;
        this.mActivity = mActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Only the enclosing adapter can create a holder, because its constructor is private.
     */
    class LiveShowViewHolder {

        ImageView coverImage;
        ImageView badgeImage;

        TextView nameText;
        TextView infoText;
        TextView tvTitle;
        TextView countText;

        private LiveShowViewHolder() {}
    }


}
