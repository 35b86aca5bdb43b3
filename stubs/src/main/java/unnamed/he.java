/*
 * Stand-in for the game SDK's push data: the items push.N=title|url of vigame.properties; showing
 * one is logged and clicking one opens its URL.
 */
package unnamed;

import android.util.Log;

import com.libVigame.StubConfig;
import com.libVigame.VigameLoader;

import java.util.ArrayList;

public class he {
    private final ArrayList<hf> items = new ArrayList<>();

    public he() {
        for (int i = 1; StubConfig.get().containsKey("push." + i); i++) {
            String[] parts = StubConfig.value("push." + i, "").split("\\|", 2);
            items.add(new hf(parts[0], parts.length > 1 ? parts[1] : ""));
        }
    }

    public ArrayList<hf> getItemList() {
        return items;
    }

    public void exposureShow(hf item) {
        Log.i("Push", "shown " + item.title);
    }

    public void handleClick(hf item) {
        VigameLoader.openUrl(item.url);
    }
}
