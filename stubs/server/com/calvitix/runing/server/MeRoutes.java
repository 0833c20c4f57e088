// Stand-in for the app's server (not the real one): the me area's endpoints.
package com.calvitix.runing.server;

final class MeRoutes {
    // Filled by area D (my tab: profile, identity, logs, feedback / work orders).
    static void register(StandInServer s) { }
}
