package com.mm.michat.collect.dialog;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.CenterTipsDialog;

/**
 * The centered tips dialog as the blind-date and web screens use it: title, text, confirm and an
 * optional cancel button, answering the CenterCommonDialogListener.
 */
public class CenterCommonDialog extends CenterTipsDialog {

    public interface CenterCommonDialogListener extends ClickListener {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_center_tips;
    }
}
