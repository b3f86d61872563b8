// Stand-in for Middle-earth's TexturePresetDataPool: a preset set, a pool of looks for each category.
package net.sevenstars.jalremex.resources.datas.texture_presets;

import java.util.HashMap;

import net.sevenstars.api.dtos.WeightedPool;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;

public class TexturePresetDataPool {

    private final HashMap<EntityCategories, WeightedPool<WeightedTexturePresetHolder>> presetsByCategory = new HashMap<>();

    /** The stand-in's own: null when the set has no pool for the category. */
    public WeightedPool<WeightedTexturePresetHolder> poolFor(EntityCategories category) {
        return presetsByCategory.get(category);
    }

    /** The stand-in's own. */
    public void put(EntityCategories category, WeightedPool<WeightedTexturePresetHolder> pool) {
        presetsByCategory.put(category, pool);
    }
}
