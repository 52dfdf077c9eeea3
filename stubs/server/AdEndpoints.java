// The ad strategy service that the app's mediation (com.calledex.openad) asks for each scene's partners, and the app's remote settings.
package server;

import com.google.gson.JsonObject;

/**
 * GET ad/strategies: every scene with its partners {partener, placement, style} in the order they
 * are tried, as stored (seeded from data/ads.json). GET appConfig/getInfo: the app's remote
 * settings ParseInitHelper stores at start ("ad_switch", from data/settings.json).
 */
final class AdEndpoints {

    private AdEndpoints() {
    }

    static void register(StubServer s) {
        JsonObject strategies = StubServer.readData("ads.json", JsonObject.class);
        s.route("ad/strategies", r -> strategies);
        JsonObject settings = StubServer.readData("settings.json", JsonObject.class);
        s.route("appConfig/getInfo", r -> settings);
    }
}
