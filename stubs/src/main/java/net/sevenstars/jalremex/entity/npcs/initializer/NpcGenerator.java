// Stand-in for Middle-earth's NpcGenerator: gives a new NPC a look from its category's pool, rolled from its UUID.
package net.sevenstars.jalremex.entity.npcs.initializer;

import java.util.Random;

import net.minecraft.class_1937;
import net.sevenstars.api.dtos.WeightedPool;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.resources.datas.texture_presets.TexturePresetDataPool;
import net.sevenstars.jalremex.resources.datas.texture_presets.WeightedTexturePresetHolder;

public final class NpcGenerator {

    private NpcGenerator() {
    }

    public static void generateCharacterTextures(class_1937 world, NpcEntity npc) {
        TexturePresetDataPool set = npc.getNpcType().presets(world);
        WeightedPool<WeightedTexturePresetHolder> pool = set == null ? null : set.poolFor(npc.getNpcCategory());
        if (pool == null || pool.elements.isEmpty()) {
            return;
        }
        Random random = new Random(npc.method_5667().getLeastSignificantBits());
        npc.dress(pool.roll(random, preset -> 1).roll(random));
    }
}
