// Stand-in for the app's server (not the real one): the mall area's endpoints.
package com.calvitix.runing.server;

final class MallRoutes {
    // Filled by area B (mall, cart, addresses, orders).
    static void register(StandInServer s) { }
}
