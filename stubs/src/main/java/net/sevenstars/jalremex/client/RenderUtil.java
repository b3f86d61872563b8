// Stand-in for Middle-earth's RenderUtil: draws a model with one sprite of an atlas.
package net.sevenstars.jalremex.client;

import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_583;

public final class RenderUtil {

    private RenderUtil() {
    }

    public static void renderAtlasTexture(class_1059 atlas, class_583<?> model, class_4587 matrices, class_4588 buffer,
                                          class_2960 sprite, int light, int overlay) {
        model.method_62100(matrices, buffer.sprite(sprite), light, overlay, -1);
    }
}
