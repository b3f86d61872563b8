package net.jalremex.mefolk.client.physics;

import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_3532;

/**
 * Spring maths for the NPC bounce.
 */
public final class BouncePhysics {

    /** Scale from bounce offsets to model units. */
    private static final float TO_MODEL_UNITS = 0.5f;

    private BouncePhysics() {
    }

    /**
     * Advances one NPC's bounce by a single tick: the motion since the last
     * tick and the walking stride set targets, and the springs chase them.
     *
     * @param horizontalSpeed sideways movement since the last tick, relative to the body's facing
     * @param verticalSpeed   change in height since the last tick
     * @param limbSwing       position of the NPC's walking cycle
     * @param limbSwingAmount speed of the NPC's walking cycle
     * @param build           the NPC's build measure, the larger the stronger the bounce
     * @param intensity       the global scale; {@code 0} or less settles the bounce to rest
     */
    public static void step(Bounce bounce, double horizontalSpeed, double verticalSpeed,
                            float limbSwing, float limbSwingAmount,
                            double build, double intensity, double damping) {
        // Runs before any change so the previous slots hold last tick's state for interpolation.
        // Settling then zeroes those slots as well.
        bounce.remember();

        // Zeroing the previous slots too makes the render show rest at once instead of easing out
        // of the last offset.
        if (intensity <= 0.0) {
            settleToRest(bounce);
            return;
        }

        // Example: damping 0 gives 1.0, damping 0.4 gives 0.7, and damping 1 or more gives 0.25.
        float spring = springFrom(damping);

        // Example: build 1.0 and intensity 1.0 give 3.0.
        float massScale = (float) (build * 3 * intensity);

        // Motion since the last tick sets the targets.
        float targetY = (float) (verticalSpeed * massScale);
        // With massScale 3 and horizontal speed 0.1, targetX is -0.15 and targetRoll is -0.6
        // degrees.
        float targetX = (float) (-horizontalSpeed * massScale * 0.5);
        float targetRoll = (float) (-horizontalSpeed * massScale * 2.0);

        // The walking stride adds a rhythmic bob.
        targetY += class_3532.method_15362(limbSwing * 0.6662F + (float) Math.PI) * 0.5F * limbSwingAmount * 0.5F;

        // Pull the target back when the offset strays past its range.
        if (bounce.y < -0.5f) {
            // Example: y at -1.0 raises the target by 0.25.
            targetY += Math.abs(bounce.y + 1.5f) * 0.5f;
        }
        if (bounce.y > 2.5f) {
            targetY -= Math.abs(bounce.y - 2.65f) * 0.5f;
        }
        targetY = class_3532.method_15363(targetY, -1.5f, 2.5f);
        targetRoll = class_3532.method_15363(targetRoll, -25.0f, 25.0f);

        // Higher damping makes the velocity follow the spring force more quickly.
        float snap = class_3532.method_15363(0.15f + (1.0f - spring) * 0.45f, 0.15f, 0.6f);

        // With spring 1.0, snap is 0.15; with spring 0.25, it is 0.4875.
        bounce.velocityY = class_3532.method_16439(snap, bounce.velocityY, (targetY - bounce.y) * (2.25f - snap));
        // Each step moves y by 1.1625 times the spring-scaled velocity, further than x and roll,
        // which use 1.0.
        bounce.y += bounce.velocityY * spring * 1.1625f;

        bounce.velocityX = class_3532.method_16439(snap, bounce.velocityX, (targetX - bounce.x) * (2.25f - snap));
        bounce.x += bounce.velocityX * spring * 1.0f;

        bounce.velocityRoll = class_3532.method_16439(snap, bounce.velocityRoll, (targetRoll - bounce.roll) * (2.25f - snap));
        bounce.roll += bounce.velocityRoll * spring * 1.0f;

        // Clamp the offsets to their limits; hitting the top also stops the vertical motion.
        if (bounce.y < -0.5f) {
            bounce.y = -0.5f;
        }
        if (bounce.y > 1.5f) {
            bounce.y = 1.5f;
            bounce.velocityY = 0.0f;
        }
        bounce.x = class_3532.method_15363(bounce.x, -1.0f, 1.0f);
        bounce.roll = class_3532.method_15363(bounce.roll, -25.0f, 25.0f);
    }

    /**
     * Maps damping to a step scale in 0.25..1.0. Negative damping gives 1.0.
     */
    private static float springFrom(double damping) {
        return (float) class_3532.method_15350(1.0 - damping * 0.75, 0.25, 1.0);
    }

    private static void settleToRest(Bounce bounce) {
        bounce.y = 0;
        bounce.x = 0;
        bounce.roll = 0;
        bounce.previousY = 0;
        bounce.previousX = 0;
        bounce.previousRoll = 0;
        bounce.velocityY = 0;
        bounce.velocityX = 0;
        bounce.velocityRoll = 0;
    }

    /** The effective intensity for one NPC: the global scale, muffled by any chest armour. */
    public static double intensityUnder(boolean wearingChestArmour) {
        FolkConfig.Physics physics = FolkConfig.get().physics;
        // A negative configured intensity becomes 0, which makes step settle the bounce to rest.
        double intensity = Math.max(0.0, physics.intensity);
        if (wearingChestArmour) {
            // Example: intensity 1.0 with underArmour 0.25 gives 0.75. Because underArmour is
            // clamped to 0..1, a value of 1 or more silences the bounce.
            intensity *= 1.0 - class_3532.method_15350(physics.underArmour, 0.0, 1.0);
        }
        return intensity;
    }

    /** Interpolates an offset across the render tick and converts it to model units. */
    public static float offset(float previous, float current, float tickProgress) {
        float baseline = lerp(previous, current, tickProgress);
        return baseline * TO_MODEL_UNITS;
    }

    /** Interpolates a roll across the render tick and converts it from degrees to radians. */
    public static float lean(float previous, float current, float tickProgress) {
        float degrees = lerp(previous, current, tickProgress);
        return degrees * (float) (Math.PI / 180.0);
    }

    public static float lerp(float previous, float current, float tickProgress) {
        // Clamping tickProgress keeps the result between previous and current, never past either.
        float t = class_3532.method_15363(tickProgress, 0f, 1f);
        return previous + (current - previous) * t;
    }
}
