/*
 * Stand-in for the LayaAir runtime: the game's JS side is standard output, so each script handed
 * to RunJS is printed there.
 */
package layaair.game.browser;

public class ConchJNI {
    public static void RunJS(String script) {
        System.out.println("[js] " + script);
    }
}
