/*
 * Runs after Middle-earth's renderer has copied an NpcEntity into its render state, so Figure can
 * add the female flag and the bounce motion for the frame from the entity and the frame's delta.
 */
package net.jalremex.mefolk.mixin.client;

import net.jalremex.mefolk.client.render.Figure;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderState;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Marks female NPCs and hands their bounce on to the frame, once Middle-earth has filled the render state. */
@Mixin(value = NpcEntityRenderer.class, remap = false)
public abstract class NpcRenderStateMixin {

    /**
     * TAIL runs these calls after the renderer has set its own fields; with remap off, the name
     * and descriptor must match the renderer's method exactly.
     */
    @Inject(method = "method_62354(Lnet/sevenstars/jalremex/entity/npcs/NpcEntity;"
            + "Lnet/sevenstars/jalremex/entity/npcs/renderer/NpcEntityRenderState;F)V",
            at = @At("TAIL"), remap = false)
    private void mefolk$fillFigure(NpcEntity npc, NpcEntityRenderState state, float delta, CallbackInfo ci) {
        Figure.setFemale(state, npc);
        Figure.setMotion(state, npc, delta);
    }
}
