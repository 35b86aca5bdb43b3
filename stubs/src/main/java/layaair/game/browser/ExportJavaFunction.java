/*
 * Stand-in for the LayaAir runtime's reply channel: prints the reply that JS would receive for the
 * bridge method of the given class.
 */
package layaair.game.browser;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> owner, String method, String value) {
        System.out.println("[js] " + owner.getSimpleName() + "." + method + " <- " + value);
    }
}
