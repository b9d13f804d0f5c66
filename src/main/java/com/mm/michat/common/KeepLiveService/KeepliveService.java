package com.mm.michat.common.KeepLiveService;

import android.app.Service;

/**
 * Base of the keep-alive services.
 */
public abstract class KeepliveService extends Service {
}
