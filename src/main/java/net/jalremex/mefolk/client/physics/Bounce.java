package net.jalremex.mefolk.client.physics;

/**
 * The spring state of one NPC's bounce, plus the position tracking that
 * feeds it.
 */
public final class Bounce {
    /** Vertical offset. */
    public float y;
    /** {@code y} from before the last step, for render-tick interpolation. */
    public float previousY;
    /** Vertical spring velocity per tick. */
    public float velocityY;

    /** Sideways offset. */
    public float x;
    /** {@code x} from before the last step. */
    public float previousX;
    /** Sideways spring velocity per tick. */
    public float velocityX;

    /** Sideways tilt in degrees. */
    public float roll;
    /** {@code roll} from before the last step. */
    public float previousRoll;
    /** Roll spring velocity in degrees per tick. */
    public float velocityRoll;

    /** Position sampled on the last stepped tick; valid once {@code seeded}. */
    public double lastX;
    public double lastY;
    public double lastZ;
    /**
     * Starts false. An NPC's first step sets it and records the position without moving the
     * spring.
     */
    public boolean seeded;

    /** World tick of the last step, so each NPC steps at most once per tick. */
    public int lastTick = Integer.MIN_VALUE;

    /** Shifts the current state into the "previous" slots before a new step. */
    public void remember() {
        previousY = y;
        previousX = x;
        previousRoll = roll;
    }
}
