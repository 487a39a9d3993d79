// Stand-in for the background-music catalogue the app's server passes on: the tracks of a category by offset and
// limit, and the playable address of one track, from "musicItems" of the reference data (category id -> tracks).
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class MusicLibrary {

    MusicLibrary(Backend b) {
        JsonObject categories = b.reference.data.getAsJsonObject("musicItems");
        b.open("f/common/getItems", c -> {
            JsonArray tracks = categories.has(c.p("categoryId")) ? categories.getAsJsonArray(c.p("categoryId")) : new JsonArray();
            int offset = Integer.parseInt(c.p("offset")), end = Math.min(tracks.size(), offset + Integer.parseInt(c.p("limit")));
            JsonArray items = new JsonArray();
            for (int i = offset; i < end; i++) {
                JsonObject item = tracks.get(i).getAsJsonObject().deepCopy();
                item.remove("fullUrl");
                items.add(item);
            }
            return ok(Map.of("haveMore", end < tracks.size() ? 1 : 0, "items", items));
        });
        b.open("f/common/getMusic", c -> {
            for (String category : categories.keySet()) {
                for (JsonElement track : categories.getAsJsonArray(category)) {
                    if (track.getAsJsonObject().get("itemID").getAsString().equals(c.p("itemId"))) {
                        return ok(Map.of("music", Map.of("fullUrl", track.getAsJsonObject().get("fullUrl"))));
                    }
                }
            }
            return fail("歌曲不存在");
        });
    }
}
