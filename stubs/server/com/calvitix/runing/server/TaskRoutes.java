// Stand-in for the app's server (not the real one): the task area's endpoints.
package com.calvitix.runing.server;

final class TaskRoutes {
    // Filled by area C (tasks).
    static void register(StandInServer s) { }
}
