// Stand-in for the app's server (not the real one): one endpoint handler.
package com.calvitix.runing.server;

/** Handles one form-encoded request; a thrown exception becomes status 0 with its message. */
@FunctionalInterface
public interface Route {
    Reply handle(Call call) throws Exception;
}
