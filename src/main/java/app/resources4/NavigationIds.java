/*
 * Holds one navigation graph id, bound in a static initializer.
 */
package app.resources4;

public final class NavigationIds {
    public static final int navigation_graph_wmp_media;

    static {
        navigation_graph_wmp_media = 2131755009;
    }
}
