/*
 * Names a frame range by its start frame and its length in frames.
 */
package app.animation;

public final class Marker {

    private final String name;

    public final float durationFrames;
    public final float startFrame;

    public Marker(String name, float start, float durationFrames) {
        this.name = name;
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
     * Compares without regard to case, and also accepts a stored name with a trailing carriage
     * return: "Intro\r" matches "intro". Only one trailing \r is dropped.
     */
    public boolean matchesName(String markerName) {
        String storedName = name;
        if (storedName.equalsIgnoreCase(markerName)) {
            return true;
        }
        return storedName.endsWith("\r") && storedName.substring(0, storedName.length() - 1).equalsIgnoreCase(markerName);
    }

}
