// Stand-in for Middle-earth's NpcType: an NPC type's id, faction and preset set.
package net.sevenstars.jalremex.resources.datas.npc_types;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.sevenstars.jalremex.registries.DynamicRegistriesME;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;
import net.sevenstars.jalremex.resources.datas.texture_presets.TexturePresetDataPool;

public class NpcType {

    private final class_2960 id;
    private final class_2960 faction;
    private final class_2960 presets;

    public NpcType(class_2960 id, class_2960 faction, class_2960 presets) {
        this.id = id;
        this.faction = faction;
        this.presets = presets;
    }

    public class_2960 getId() {
        return id;
    }

    public class_2960 getFactionIdentifier() {
        return faction;
    }

    /** Whether the type's preset set, in this world's registries, has a pool for the category. */
    public boolean hasCategory(class_1937 world, EntityCategories category) {
        TexturePresetDataPool set = presets(world);
        return set != null && set.poolFor(category) != null;
    }

    /** The stand-in's own: the type's preset set in this world's registries, or null. */
    public TexturePresetDataPool presets(class_1937 world) {
        return world.method_30349().method_30530(DynamicRegistriesME.TEXTURE_PRESETS).get(presets);
    }
}
