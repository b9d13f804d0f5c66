// Stand-in for the one-key login base SDK's helper (com.sdk.base.api.ToolUtils), which is not
// served. The SDK caches carrier results in its own preferences file; this clears that file.
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {
    private static final String CACHE_NAME = "sdk_base_cache";

    public static void clearCache(Context context) {
        if (context != null) {
            context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
