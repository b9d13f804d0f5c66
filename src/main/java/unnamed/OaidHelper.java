/*
 * Starts the device-identifier SDK through MdidSdkHelper.InitSdk, with this object as the
 * listener, and logs the code that InitSdk returns. The SDK then calls OnSupport, which forwards
 * the OAID, VAID and AAID to the OaidCallback given to the constructor. Exceptions thrown in
 * either step are swallowed.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    private OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void init(Context context) {
        try {
            long startTime = System.currentTimeMillis();
            int errCode = initSdk(context);
            long cost = System.currentTimeMillis() - startTime;
            Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
        } catch (Exception e) {
        }
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean ifSupportOAID, IdSupplier _supplier) {
        try {
            // A null supplier means no identifiers are available; this is logged, and the callback
            // is not invoked.
            if (_supplier == null) {
                Logger.d("MiitHelper", "_supplier = null");
                return;
            }
            String oaid = _supplier.getOAID();
            String vaid = _supplier.getVAID();
            String aaid = _supplier.getAAID();
            // With no callback, the identifiers that were read are discarded.
            if (callback != null) {
                callback.onOaidLoaded(oaid, vaid, aaid);
            }
        } catch (Exception e) {
        }
    }

    public interface OaidCallback {
        void onOaidLoaded(@NonNull String oaid, String vaid, String aaid);
    }
}
