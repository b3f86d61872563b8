// Stand-in for Middle-earth's WeightedTexturePresetHolder: one look, as a pool of ids for each pattern part and
// material.
package net.sevenstars.jalremex.resources.datas.texture_presets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_2960;
import net.sevenstars.api.dtos.WeightedIdentifier;
import net.sevenstars.api.dtos.WeightedPool;
import net.sevenstars.jalremex.resources.datas.common.CharacterMaterialTypes;
import net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes;

public class WeightedTexturePresetHolder {

    private final Map<Enum<?>, WeightedPool<WeightedIdentifier>> parts = new LinkedHashMap<>();

    public WeightedPool<WeightedIdentifier> getPatterns(CharacterPatternTypes part) {
        return parts.get(part);
    }

    public WeightedTexturePresetHolder copy() {
        WeightedTexturePresetHolder copy = new WeightedTexturePresetHolder();
        parts.forEach((part, pool) -> copy.add(part, pool.elements));
        return copy;
    }

    public void clearPatterns(CharacterPatternTypes part) {
        parts.remove(part);
    }

    public WeightedTexturePresetHolder withPatterns(CharacterPatternTypes part, List<WeightedIdentifier> patterns) {
        return add(part, patterns);
    }

    public void clearMaterials(CharacterMaterialTypes type) {
        parts.remove(type);
    }

    public WeightedTexturePresetHolder withMaterials(CharacterMaterialTypes type, List<WeightedIdentifier> materials) {
        return add(type, materials);
    }

    private WeightedTexturePresetHolder add(Enum<?> part, List<WeightedIdentifier> ids) {
        parts.computeIfAbsent(part, p -> new WeightedPool<>(new ArrayList<>())).elements.addAll(ids);
        return this;
    }

    /** The stand-in's own: one id drawn for each part and material. */
    public Map<Enum<?>, class_2960> roll(Random random) {
        Map<Enum<?>, class_2960> look = new LinkedHashMap<>();
        parts.forEach((part, pool) -> {
            WeightedIdentifier drawn = pool.roll(random, WeightedIdentifier::weight);
            if (drawn != null) {
                look.put(part, drawn.getItem());
            }
        });
        return look;
    }
}
