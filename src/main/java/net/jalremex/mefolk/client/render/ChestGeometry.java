package net.jalremex.mefolk.client.render;

import java.util.Set;

import net.minecraft.class_2350;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;

/**
 * Geometry of the two chest plates: a {@code chest} part with a {@code right}
 * and a {@code left} box under it, posed for the NPC's size and droop.
 */
public final class ChestGeometry {

    private ChestGeometry() {
    }

    public static final String CHEST = "chest";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";

    /**
     * The texture sheet the plates are mapped on.
     */
    public static final int SHEET_WIDTH = 64;
    public static final int SHEET_HEIGHT = 64;

    /**
     * One plate: three pixels across, four tall, four deep.
     */
    public static final int WIDTH = 3;
    public static final int HEIGHT = 4;
    public static final int DEPTH = 4;

    /**
     * Sideways distance of each plate's pivot from the chest centre.
     */
    public static final float SPLIT = 2.0F;

    /**
     * Texture origins of the plates; the skin layers use {@code V}, the outer
     * layers {@code V + OUTER_LAYER}.
     */
    public static final int RIGHT_U = 16, LEFT_U = 21, V = 17;

    /**
     * Pivot of the chest part relative to the torso.
     */
    public static final float PIVOT_Y = 1.0F;
    public static final float PIVOT_Z = -2.0F;

    /**
     * Plate pitch at depth 1.0, and the yaw turning each plate outward.
     */
    public static final float DROOP_DEGREES = -22.0F;
    public static final float OUTWARD_DEGREES = 12.0F;

    /**
     * Faces drawn when a plate is not swollen; the south face is left out.
     */
    private static final Set<class_2350> VISIBLE_FACES = Set.of(
            class_2350.field_11036,
            class_2350.field_11033,
            class_2350.field_11043,
            class_2350.field_11039,
            class_2350.field_11034);

    /**
     * Box dilation of each layer.
     */
    public static final float ARMOUR_SWELL = 0.8F;
    public static final float CLOTHING_SWELL = 0.25F;

    /**
     * Row offset of the outer layer's texture below the skin layer's.
     */
    public static final int OUTER_LAYER = 16;

    public static final float ARMOUR_INNER_SWELL = 0.5F;

    public static final float HAIR_SWELL = 1.0F;

    /**
     * Range the configured size is clamped to.
     */
    public static final double MIN_SIZE = 0.7;
    public static final double MAX_SIZE = 1.4;

    /**
     * The skin layer has no swell, so its plates take the face-limited box and leave out the south
     * face.
     */
    public static class_5607 skinLayout() {
        return layout(0, V);
    }

    public static class_5607 clothingLayout() {
        return layout(CLOTHING_SWELL, V + OUTER_LAYER);
    }

    /**
     * The inner armour copy reads the skin row V, not the outer row, and is swollen by 0.5.
     */
    public static class_5607 armourInnerLayout() {
        return layout(ARMOUR_INNER_SWELL, V);
    }

    public static class_5607 armourLayout() {
        return layout(ARMOUR_SWELL, V + OUTER_LAYER);
    }

    public static class_5607 hairLayout() {
        return layout(HAIR_SWELL, V + OUTER_LAYER);
    }

    /**
     * Every layer builds the same chest part with two plates and differs only in swell and texture
     * row.
     */
    private static class_5607 layout(float swell, int v) {
        var model = new class_5609();
        var body = model.method_32111().method_32117(CHEST,
                class_5606.method_32108(), class_5603.method_32090(0, PIVOT_Y, PIVOT_Z));

        // Box x runs from -half to +half, centring each plate on its pivot. Before swell that is
        // -3.5..-0.5 on the right and 0.5..3.5 on the left, with a 1-pixel gap between them.
        float half = WIDTH / 2F;
        body.method_32117(RIGHT, plate(RIGHT_U, v, half, swell), class_5603.method_32090(-SPLIT, 0, 0));
        body.method_32117(LEFT, plate(LEFT_U, v, half, swell), class_5603.method_32090(SPLIT, 0, 0));
        return class_5607.method_32110(model, SHEET_WIDTH, SHEET_HEIGHT);
    }

    private static class_5606 plate(int u, int v, float half, float swell) {
        var builder = class_5606.method_32108().method_32101(u, v);
        // A swell of zero or less takes the face-limited box. Any positive swell draws all six
        // faces.
        if (swell <= 0) {
            return builder.method_49304(-half, 0, 0, WIDTH, HEIGHT, DEPTH, VISIBLE_FACES);
        }
        return builder.method_32098(-half, 0, 0, WIDTH, HEIGHT, DEPTH, new class_5605(swell));
    }

    /**
     * Scales the chest part and pitches and turns the plates.
     *
     * @param size  the configured size, clamped to {@link #MIN_SIZE}..{@link #MAX_SIZE}
     * @param depth the droop multiplier, clamped to 0.4..1.6; 1.0 is
     *              {@link #DROOP_DEGREES}
     */
    public static void pose(class_630 model, double size, double depth) {
        var chest = model.method_32086(CHEST);

        // Example: size 2.0 clamps to 1.4 and size 0.5 to 0.7. Only these two scales are set here.
        float scale = (float) clamp(size, MIN_SIZE, MAX_SIZE);
        chest.field_37938 = scale;
        chest.field_37939 = scale;

        // Example: depth 1.0 gives -22 degrees. Depth 2.0 clamps to 1.6 and gives -35.2 degrees.
        float droop = (float) Math.toRadians(DROOP_DEGREES * clamp(depth, 0.4, 1.6));
        float outward = (float) Math.toRadians(OUTWARD_DEGREES);
        var right = chest.method_32086(RIGHT);
        var left = chest.method_32086(LEFT);
        right.field_3654 = droop;
        left.field_3654 = droop;
        // The two yaws are opposite, so the plates mirror each other: the right turns +12 degrees
        // and the left -12.
        right.field_3675 = outward;
        left.field_3675 = -outward;
    }

    /**
     * Moves the chest part by the bounce offsets and rolls it by the tilt.
     */
    public static void offset(class_630 model, float sway, float bounce, float tilt) {
        var chest = model.method_32086(CHEST);
        // The pivot is set outright each call, so offsets never build up. With zero sway and
        // bounce it returns to the layout pivot (0, PIVOT_Y, PIVOT_Z).
        chest.field_3657 = sway;
        chest.field_3656 = bounce + PIVOT_Y;
        chest.field_3655 = PIVOT_Z;
        chest.field_3674 = tilt;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
