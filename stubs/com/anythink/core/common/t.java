// Stand-in for the ad SDK's shared adapter registry (com.anythink.core.common.t): one map of loaders by
// placement id, reached through the singleton t.a().
package com.anythink.core.common;

import java.util.concurrent.ConcurrentHashMap;

public class t {
    private static final t INSTANCE = new t();
    private final ConcurrentHashMap<String, f_2> adapters = new ConcurrentHashMap<>();

    public static t a() {
        return INSTANCE;
    }

    public f_2 a(String placementId) {
        return adapters.get(placementId);
    }

    public void a(String placementId, f_2 adapter) {
        adapters.put(placementId, adapter);
    }
}
