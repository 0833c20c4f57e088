// Stand-in for the app's server (not the real one): the trade area's endpoints.
package com.calvitix.runing.server;

final class TradeRoutes {
    // Filled by area C (exchange: market sales and trade orders).
    static void register(StandInServer s) { }
}
