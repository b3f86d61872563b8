// Stand-in for MeSpawn's NpcTraitProvider: a named label that MeSpawn reads off an entity.
package net.jalremex.mespawn.api;

import net.minecraft.class_1297;

public interface NpcTraitProvider {

    String id();

    /** The entity's label, or null for none. */
    String labelOf(class_1297 npc);
}
