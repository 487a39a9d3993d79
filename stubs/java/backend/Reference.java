// Stand-in for the reference data of the app's server (dictionaries, music, stickers, agreements, recharge
// rules, app version, like/hate words, the journal image), read from one plain file: stubs/backend-data.json,
// or the file named by the system property yourdekan.backend.data. A newer release with its apk may be
// published while it runs. Its media are at {backend}/media/<folder>/<name>: this server answers each with the
// placeholder picture of the folder, stubs/media/<folder>.png.
package backend;

import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Reference {

    final JsonObject data;
    private final Backend backend;

    Reference(Backend b) {
        backend = b;
        try {
            String path = System.getProperty("yourdekan.backend.data", "stubs/backend-data.json");
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)
                    .replace("{backend}/", b.url())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.open("f/common/findDicListByType", this::dictionary);
        b.open("f/other/getEmotionList/{pageNum}/{pageSize}", c -> ok(Backend.page(list("emotions"),
                Integer.parseInt(c.p("pageNum")), Integer.parseInt(c.p("pageSize")))));
        b.open("f/other/immediateImg", c -> ok(data.get("journalImage")));
        b.open("f/data/user/unAuth/selectMusicList", c -> ok(data.get("music")));
        b.open("f/data/user/unAuth/selectUserAgreement", c -> {
            JsonElement text = data.getAsJsonObject("agreements").get(c.b("itype"));
            JsonObject agreement = new JsonObject();
            if (text != null) agreement.add("content", text);
            return ok(text == null ? null : agreement);
        });
        b.auth("f/data/user/goldRechargeRuleList", c -> ok(data.get("rechargeRules")));
        b.open("f/common/unAuth/appUpgrade", c -> ok(data.get("appVersion")));
        b.open("f/common/unAuth/selectLikeHateList", c -> ok(data.get("likeHate")));
        b.open("media/{folder}/{name}", c -> Backend.file(Paths.get("stubs", "media", c.p("folder") + ".png")));
    }

    /** Publishes a release of the app: appUpgrade then answers it, with the address of its apk. */
    public void publish(int versionNo, String desc, byte[] apk) {
        JsonObject release = data.getAsJsonObject("appVersion");
        release.addProperty("versionNo", versionNo);
        release.addProperty("upgradeDesc", desc);
        release.addProperty("url", backend.url() + "apk/" + versionNo + ".apk");
        backend.open("apk/" + versionNo + ".apk", c -> apk);
    }

    private Object dictionary(Backend.Call c) {
        String type = c.p("type");
        JsonArray list = new JsonArray();
        JsonElement entries = data.getAsJsonObject("dictionaries").get(type);
        if (entries != null) {
            for (JsonElement entry : entries.getAsJsonArray()) {
                JsonObject dic = entry.getAsJsonObject().deepCopy();
                dic.addProperty("type", type);
                list.add(dic);
            }
        }
        return ok(list);
    }

    private List<JsonElement> list(String name) {
        List<JsonElement> list = new ArrayList<>();
        data.getAsJsonArray(name).forEach(list::add);
        return list;
    }
}
