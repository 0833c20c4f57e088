// Stand-in for the app's server (not the real one): one incoming request (its form fields and
// its session).
package com.calvitix.runing.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Call {
    /** Thrown by member() when idcode/token name no live session; answered with token "1". */
    static final class SessionOver extends RuntimeException {
        private static final long serialVersionUID = 1L;
        SessionOver() { super("登录已失效,请重新登录"); }
    }

    private final Store store;
    private final Map<String, String> fields;
    Member session; // set by member(); its token goes into the envelope

    Call(Store store, Map<String, String> fields) {
        this.store = store;
        this.fields = fields;
    }

    /** A form (or query) field, "" when absent. */
    public String f(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    /** The member of the session named by the fields idcode + token. */
    public Member member() {
        Member m = store.session(f("idcode"), f("token"));
        if (m == null) throw new SessionOver();
        session = m;
        return m;
    }

    public Store store() { return store; }

    public int page() { return number("page", 1); }

    public int pageSize() { return number("pageSize", 20); }

    /** The page page() of pageSize() rows out of all (empty past the end). */
    public <T> List<T> pageOf(List<T> all) {
        int from = Math.min(all.size(), (page() - 1) * pageSize());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize())));
    }

    private int number(String name, int dflt) {
        try {
            int n = Integer.parseInt(f(name).trim());
            return n > 0 ? n : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
