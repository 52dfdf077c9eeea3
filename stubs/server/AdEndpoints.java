// The ad strategy service that the app's mediation (com.calledex.openad) asks for each scene's partners.
package server;

import com.google.gson.JsonObject;

/**
 * GET ad/strategies: every scene with its partners {partener, placement, style} in the order they
 * are tried, as stored (seeded from data/ads.json).
 */
final class AdEndpoints {

    private AdEndpoints() {
    }

    static void register(StubServer s) {
        JsonObject strategies = StubServer.readData("ads.json", JsonObject.class);
        s.route("ad/strategies", r -> strategies);
    }
}
