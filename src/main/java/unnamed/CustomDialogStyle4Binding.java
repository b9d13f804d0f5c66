/*
 * Wires twelve views of a CustomDialogSytle4 into its fields in the ButterKnife style and clears
 * them again. The constructor looks up each id in source through the Finder and casts it to the
 * field's type. unbind then sets those same fields to null and drops the target. The pair is meant
 * for one bind followed by one unbind.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;

public class CustomDialogStyle4Binding<T extends CustomDialogSytle4> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: if an id is missing or its view has the wrong type, ButterKnife's
     * finder throws, and the quoted string names the field in that error.
     */
    public CustomDialogStyle4Binding(T target, Finder finder, Object source) {
        this.target = target;

        target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.layoutHead = finder.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", FrameLayout.class);
        target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.txtAge1 = finder.findRequiredViewAsType(source, R.id.txt_age1, "field 'txtAge1'", RoundButton.class);
        target.imgBluecarmen = finder.findRequiredViewAsType(source, R.id.img_bluecarmen, "field 'imgBluecarmen'", ImageView.class);
        target.imgGoldcarmen = finder.findRequiredViewAsType(source, R.id.img_goldcarmen, "field 'imgGoldcarmen'", ImageView.class);
        target.imgPurplecarmen = finder.findRequiredViewAsType(source, R.id.img_purplecarmen, "field 'imgPurplecarmen'", ImageView.class);
        target.txtLiveId = finder.findRequiredViewAsType(source, R.id.txt_live_id, "field 'txtLiveId'", TextView.class);
        target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
        target.txtSignature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
        target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgHead = null;
        target.layoutHead = null;
        target.layoutTop = null;
        target.txtAge1 = null;
        target.imgBluecarmen = null;
        target.imgGoldcarmen = null;
        target.imgPurplecarmen = null;
        target.txtLiveId = null;
        target.layoutLocation = null;
        target.txtSignature = null;
        target.txtNickname = null;
        target.txtLocationCity = null;

        // After this, the binding no longer holds the dialog, and the next unbind call sees the
        // bindings as released.
        this.target = null;
    }
}
