/*
 * Stand-in for the game SDK's online parameters: online.<key> in vigame.properties, "" if absent.
 */
package unnamed;

import com.libVigame.StubConfig;

public class gt {
    public static String getValueForKey(String key) {
        return StubConfig.value("online." + key, "");
    }
}
