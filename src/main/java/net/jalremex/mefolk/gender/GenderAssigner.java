package net.jalremex.mefolk.gender;

import net.jalremex.mefolk.MeFolkMod;
import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;
import net.sevenstars.jalremex.resources.datas.npc_types.NpcType;

/**
 * Decides the gender of an NPC at generation time, on the server, just before its appearance is rolled.
 *
 * <p>The one piece of work is choosing the NPC's category - {@code MALE} or {@code FEMALE}. Appearance is chosen
 * after that and needs no hook of its own: {@code generateCharacterTextures} rolls against whichever preset pool
 * the category selects.</p>
 *
 * <p>Everything here is best-effort. Every call into Middle-earth sits inside one {@code try}, and
 * {@code complained} keeps the diagnostic down to one line per session.</p>
 */
public final class GenderAssigner {

    /**
     * Volatile so a set on one thread is seen by callers on any other; it is never cleared again.
     */
    private static volatile boolean complained;

    private GenderAssigner() {
    }

    /**
     * Sets the NPC's category from the deterministic roll, or does nothing when its type has no female category.
     * Never throws: any failure is logged once and the NPC keeps the category it already had.
     */
    public static void decide(class_1937 world, NpcEntity npc) {
        // Null arguments and worlds where method_8608 is true leave the NPC as it is.
        if (world == null || npc == null || world.method_8608()) {
            return;
        }
        try {
            NpcType type = npc.getNpcType();
            // Types without a female category never roll, so their NPCs keep the category they
            // already had.
            if (type == null || !type.hasCategory(world, EntityCategories.FEMALE)) {
                return;
            }
            double share = GenderRoll.shareFor(
                    FolkConfig.get(),
                    idOf(type.getId()),
                    idOf(type.getFactionIdentifier()),
                    biomeUnder(world, npc));
            // Keyed on the NPC's UUID: the same NPC with the same share always lands on the same
            // side.
            boolean woman = GenderRoll.isWoman(npc.method_5667(), share);
            // MALE is written as well, so the roll overrides any category set before.
            npc.saveCategory(woman ? EntityCategories.FEMALE : EntityCategories.MALE);
        } catch (Throwable upstreamMoved) {
            complainOnce(upstreamMoved);
        }
    }

    private static String idOf(class_2960 id) {
        // A null id stays null, and the share lookup treats a null key as no match.
        return id == null ? null : id.toString();
    }

    /**
     * The id of the biome the NPC stands in, or {@code null} when it cannot be read.
     */
    private static String biomeUnder(class_1937 world, NpcEntity npc) {
        try {
            // An empty key or any exception yields null, which skips the region rule and falls
            // through to the default share.
            return world.method_23753(npc.method_24515()).method_40230()
                    .map(key -> key.method_29177().toString())
                    .orElse(null);
        } catch (Exception unloaded) {
            return null;
        }
    }

    private static void complainOnce(Throwable cause) {
        if (complained) {
            return;
        }
        complained = true;
        MeFolkMod.LOGGER.error("Gender assignment is off for this session: Middle-earth changed under us. "
                + "Run gradlew :mefolk:test to see which symbol moved.", cause);
    }
}
