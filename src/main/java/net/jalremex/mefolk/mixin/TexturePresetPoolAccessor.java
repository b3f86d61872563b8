package net.jalremex.mefolk.mixin;

import java.util.HashMap;

import net.sevenstars.api.dtos.WeightedPool;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;
import net.sevenstars.jalremex.resources.datas.texture_presets.TexturePresetDataPool;
import net.sevenstars.jalremex.resources.datas.texture_presets.WeightedTexturePresetHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reaches the per-category pools of a preset set.
 *
 * <p>The map is returned by reference, so changes made to it are seen by the preset set itself.</p>
 */
@Mixin(value = TexturePresetDataPool.class, remap = false)
public interface TexturePresetPoolAccessor {

    /**
     * The field name must match Middle-earth's exactly. FemalePresets writes the female pool
     * straight into the returned map.
     */
    @Accessor(value = "presetsByCategory", remap = false)
    HashMap<EntityCategories, WeightedPool<WeightedTexturePresetHolder>> mefolk$pools();
}
