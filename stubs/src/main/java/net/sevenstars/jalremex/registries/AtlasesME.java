// Stand-in for Middle-earth's AtlasesME: the atlases by id, and the sprite prefixes of a character's layers.
package net.sevenstars.jalremex.registries;

import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.sevenstars.jalremex.client.ModTexturedRenderLayers;

public final class AtlasesME {

    public static final class_2960 SKIN_PREFIX = prefix("skin/");
    public static final class_2960 CLOTHES_BASE_PREFIX = prefix("clothes/base/");
    public static final class_2960 CLOTHES_OVER_PREFIX = prefix("clothes/over/");
    public static final class_2960 CLOTHES_EXTRA_PREFIX = prefix("clothes/extra/");
    public static final class_2960 HAIR_PREFIX = prefix("hair/");

    private static final class_1059 CHARACTERS = new class_1059(ModTexturedRenderLayers.CHARACTER_ATLAS_TEXTURES);

    private AtlasesME() {
    }

    private static class_2960 prefix(String path) {
        return class_2960.method_60655("jalremex", path);
    }

    /** The atlas with this id, or null when there is none. */
    public static class_1059 getAtlasFromPath(class_2960 path) {
        return CHARACTERS.id().equals(path) ? CHARACTERS : null;
    }
}
