// Stand-in for Middle-earth's DynamicRegistriesME: the key of the texture preset registry.
package net.sevenstars.jalremex.registries;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.sevenstars.jalremex.resources.datas.texture_presets.TexturePresetDataPool;

public final class DynamicRegistriesME {

    public static final class_5321<class_2378<TexturePresetDataPool>> TEXTURE_PRESETS =
            class_5321.method_29180(class_2960.method_60655("jalremex", "texture_presets"));

    private DynamicRegistriesME() {
    }
}
