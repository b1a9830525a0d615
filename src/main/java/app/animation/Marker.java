package app.animation;

public final class Marker {

    private final String name;

    public final float durationFrames;
    public final float startFrame;

    public Marker(String str, float start, float durationFrames) {
        this.name = str;
        this.durationFrames = durationFrames;
        this.startFrame = start;
    }

    public float getDurationFrames() {
        return durationFrames;
    }

    public String getName() {
        return name;
    }

    public float getStartFrame() {
        return startFrame;
    }

    /**
     * Case-insensitive, and also matches when the stored name ends in a carriage return, e.g.
     * "Intro\r" matches "intro". A null argument never matches.
     */
    public boolean matchesName(String str) {
        String trim = name;
        if (trim.equalsIgnoreCase(str)) {
            return true;
        }
        return trim.endsWith("\r") && trim.substring(0, trim.length() - 1).equalsIgnoreCase(str);
    }

}
