// Stand-in for Middle-earth's ModTexturedRenderLayers: the character atlas and its render layer.
package net.sevenstars.jalremex.client;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

public final class ModTexturedRenderLayers {

    public static final class_2960 CHARACTER_ATLAS_TEXTURES =
            class_2960.method_60655("jalremex", "textures/atlas/characters.png");
    private static final class_1921 CHARACTER_TEXTURES = new class_1921("entity_cutout", CHARACTER_ATLAS_TEXTURES);

    private ModTexturedRenderLayers() {
    }

    public static class_1921 getCharacterTexturesRenderLayer() {
        return CHARACTER_TEXTURES;
    }
}
