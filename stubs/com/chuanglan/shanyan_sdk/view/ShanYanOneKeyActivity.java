// Stand-in for the ShanYan one-key login SDK's authorization screen
// (com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity), which is not served. The SDK keeps the
// open screen in field a; here no such screen is ever opened, so it stays empty.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ShanYanOneKeyActivity extends Activity {
    public static WeakReference<ShanYanOneKeyActivity> a;
}
