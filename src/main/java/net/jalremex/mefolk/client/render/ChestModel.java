package net.jalremex.mefolk.client.render;

import net.minecraft.class_583;
import net.minecraft.class_630;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderState;

/**
 * Model holding the chest plates or the hair fall, posed to follow the NPC's torso.
 */
public class ChestModel extends class_583<NpcEntityRenderState> {

    public ChestModel(class_630 root) {
        super(root);
    }

    /**
     * Copies the torso's transform onto this model's root.
     */
    public void followTorso(class_630 torso) {
        // Only the root follows the torso. The chest part's pivot and angles set by ChestGeometry
        // stay relative to it.
        method_63512().method_17138(torso);
    }
}
