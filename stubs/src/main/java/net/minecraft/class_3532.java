// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {

    private class_3532() {
    }

    /** cos. */
    public static float method_15362(float value) {
        // Uses exact Math.cos; Minecraft's MathHelper.cos reads a sine lookup table, so results
        // differ slightly.
        return (float) Math.cos(value);
    }

    /** clamp, float. */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp, double. */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp(delta, start, end). */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** wrapDegrees: into -180..180. */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
