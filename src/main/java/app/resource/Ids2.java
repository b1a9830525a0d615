/*
 * Holds one int constant that the static block assigns, so readers fetch it at run time instead of
 * having it inlined.
 */
package app.resource;

public final class Ids2 {
    public static final int ayp_youtube_player;

    static {
        ayp_youtube_player = 2131886080;
    }
}
