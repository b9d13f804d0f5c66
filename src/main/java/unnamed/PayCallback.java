/*
 * Receives the result of a WeChat payment request, or the reason none was made.
 */
package unnamed;

import com.tencent.mm.opensdk.modelpay.PayResp;

public interface PayCallback {
    void onPayResp(PayResp payResp);

    void onCancel();

    void onError(int error_code);

    void onWxNotInstalled();
}
