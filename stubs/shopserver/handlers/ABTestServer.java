package shopserver.handlers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the shop's A/B-test override API (the init answer's appConfiguration.abTestOverride read and
 * write URLs, used by the settings' debug screen): GET answers the tests of data/abtest/tests.json, each
 * with its variations; POST takes {"override": {key: variation}}, keeps each known key's variation as the
 * server variable "abtest.&lt;key&gt;" and answers the kept overrides as abTestOverrideMap. An unknown key
 * answers 400 with an error detail.
 */
public final class ABTestServer implements ShopServer.Handler {

    @Override
    public Answer handle(Request req) throws Exception {
        JsonObject tests = JsonParser.parseString(req.render("abtest/tests.json")).getAsJsonObject();
        if (!req.method.equals("POST")) return Answer.json(tests.toString());
        JsonObject override = JsonParser.parseString(req.body).getAsJsonObject().getAsJsonObject("override");
        JsonObject kept = new JsonObject();
        for (String key : override.keySet()) {
            boolean known = tests.getAsJsonArray("abTestOverrides").asList().stream()
                    .anyMatch(t -> t.getAsJsonObject().get("abTestKey").getAsString().equals(key));
            if (!known) return new Answer(400, "application/json; charset=utf-8",
                    "{\"errors\": [{\"detail\": \"알 수 없는 A/B 테스트입니다: " + key + "\"}]}");
            req.server.set("abtest." + key, override.get(key).getAsString());
            kept.add(key, override.get(key));
        }
        JsonObject answer = new JsonObject();
        answer.add("abTestOverrideMap", kept);
        return Answer.json(answer.toString());
    }
}
