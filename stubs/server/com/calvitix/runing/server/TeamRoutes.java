// Stand-in for the app's server (not the real one): the team area's endpoints.
package com.calvitix.runing.server;

final class TeamRoutes {
    // Filled by area D (team and invitations).
    static void register(StandInServer s) { }
}
