package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonMsgBean;

/**
 * Acts on a typed server notice (message 819): when it carries a button, the notice is shown as a
 * dialog whose button opens the button's link in the app.
 */
public class CommonMsgHandler {
    private CommonMsgHandler() {
    }

    public static void handle(CommonMsgBean bean) {
        if (bean == null || bean.getBotton() == null || bean.getBotton().isEmpty()) {
            return;
        }
        final CommonMsgBean.Botton button = bean.getBotton().get(0);
        if (button == null || StringUtils.isEmpty(button.getUrl())) {
            return;
        }
        final Context context = ActivityStackManager.getInstance().getCurrentContext();
        if (context == null) {
            return;
        }
        SingleButtonDialog2 dialog = new SingleButtonDialog2(context, R.style.BottomDialogEx, bean.getText(), "",
                new SingleButtonDialog2.ButtonClickListener() {
                    @Override
                    public void onClick(Dialog d, boolean confirm) {
                        if (d != null) {
                            d.dismiss();
                        }
                        DeepLinkRouter.handleUri(button.getUrl(), context);
                    }
                });
        dialog.setSubTitleHidden(true);
        if (!StringUtils.isEmpty(button.getName())) {
            dialog.setButtonText(button.getName());
        }
        dialog.show();
    }
}
