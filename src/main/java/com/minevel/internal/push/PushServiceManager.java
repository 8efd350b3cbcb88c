/*
 * Process-wide static registries keyed by push service. Both are concurrent maps, so callbacks on
 * other threads can read and write them without locking. setup must run before a token fetch reads
 * c, or c holds no FCM entry.
 */
package com.minevel.internal.push;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.push.PushService;
import app.push.PushSetupState;

/**
 * Settings of each push service (c, read when its token is fetched) and the device tokens logged
 * so far.
 */
public final class PushServiceManager {
    public static final Map<PushService, Map<String, Object>> c = new ConcurrentHashMap<>();
    public static final Map<PushService, String> deviceTokens = new ConcurrentHashMap<>();

    private PushServiceManager() {
    }

    public static void setup(PushSetupState state) {
        // Replaces any earlier FCM settings with a one-entry map holding the state's FCM-key flag.
        // Collections.singletonMap is immutable, so readers cannot add to it.
        c.put(PushService.FCM, Collections.<String, Object>singletonMap("use_minevel_fcm_key", state.useMinevelFcmKey));
    }
}
