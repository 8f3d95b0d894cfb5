package core;

/**
 * A playback speed for the video player, 1.0 being normal speed.
 */
public final class PlaybackSpeed {
    private final float speed;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
