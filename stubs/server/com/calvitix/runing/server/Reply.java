// Stand-in for the app's server (not the real one): the reply that the core wraps in the
// BaseModel envelope {status, message, code, msg, token, data, ...extra}.
package com.calvitix.runing.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final int status;
    final String message;
    final Object data;
    final Map<String, Object> extra = new LinkedHashMap<>();

    private Reply(int status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    /** status 1; data (a list or an object, null = absent) goes under "data". */
    public static Reply ok(String message, Object data) { return new Reply(1, message, data); }

    /** status 0 with the message the app shows as a toast. */
    public static Reply fail(String message) { return new Reply(0, message, null); }

    /** An extra top-level field (it overrides an envelope field of the same name, e.g. "token"). */
    public Reply with(String key, Object value) {
        extra.put(key, value);
        return this;
    }
}
