package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.faceunity.ui.MyBeautyControlView;

/**
 * The bottom panel of the live room for the beauty settings: the beauty control panel driving the
 * room's beauty renderer.
 */
public class BottomSendMsgDialog extends Dialog {

    public BottomSendMsgDialog(Activity activity, int theme) {
        super(activity, theme);
        MyBeautyControlView panel = new MyBeautyControlView(activity);
        panel.setFaceBeautyManager(ZegoManager.getInstance().getRenderer());
        setContentView(panel);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
