package net.jalremex.mefolk.client.render;

import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;

/**
 * Geometry of the hair fall: one swollen box under the model root, stretched
 * downward by the configured length.
 */
public final class HairFallGeometry {

    private HairFallGeometry() {
    }

    public static final String FALL = "fall";

    /**
     * The texture sheet the box is mapped on.
     */
    public static final int SHEET_WIDTH = 64;
    public static final int SHEET_HEIGHT = 64;

    public static final int WIDTH = 8;
    public static final int HEIGHT = 12;
    public static final int DEPTH = 4;

    /**
     * Dilation of the box.
     */
    public static final float CLEARANCE = 1.2F;

    /**
     * Texture origin of the box on the sheet.
     */
    public static final int JACKET_U = 16, JACKET_V = 32;

    /**
     * Range the configured length is clamped to.
     */
    public static final double MIN_LENGTH = 0.3;
    public static final double MAX_LENGTH = 1.6;

    public static class_5607 layout() {
        var model = new class_5609();
        // The box is centred on x and z, hangs from y 0 to 12, and grows by 1.2 on every side.
        model.method_32111().method_32117(FALL, class_5606.method_32108()
                .method_32101(JACKET_U, JACKET_V)
                .method_32098(-WIDTH / 2F, 0, -DEPTH / 2F, WIDTH, HEIGHT, DEPTH, new class_5605(CLEARANCE)),
                class_5603.field_27701);
        return class_5607.method_32110(model, SHEET_WIDTH, SHEET_HEIGHT);
    }

    /**
     * Stretches the fall vertically by the clamped length.
     */
    public static void pose(class_630 model, double length) {
        var fall = model.method_32086(FALL);
        // Only the vertical scale changes. Example: length 2.0 clamps to 1.6, so the 12-pixel
        // height draws as 19.2.
        fall.field_37939 = (float) Math.max(MIN_LENGTH, Math.min(MAX_LENGTH, length));
    }

}
