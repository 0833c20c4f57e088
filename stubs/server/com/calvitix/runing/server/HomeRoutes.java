// Stand-in for the app's server (not the real one): the home area's endpoints.
package com.calvitix.runing.server;

final class HomeRoutes {
    // Filled by area A (home tab: /message/*, /task/index_info, /task/getcoinforsteps, /userInfo/sysver, activity log).
    static void register(StandInServer s) { }
}
