/*
 * Stand-in for the game SDK's push item: a title and the URL that a click opens.
 */
package unnamed;

public class hf {
    final String title;
    final String url;

    hf(String title, String url) {
        this.title = title;
        this.url = url;
    }

}
