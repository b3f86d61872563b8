/*
 * For female NPCs with the figure enabled, draws chest plates from the character atlas in two
 * models: the skin layout, and the clothing layout, which is swollen by 0.25 and mapped 16 texture
 * rows lower. Each frame, method_4199 checks the config and armour flags. It then calls draw,
 * which places both models on the context model's body part field_3391, poses them with the size
 * and motion that Figure stored in the render state, and draws skin and then up to three clothing
 * sprites into one buffer. A throw from any step sets broken, and this instance skips every later
 * render.
 */
package net.jalremex.mefolk.client.render;

import net.jalremex.mefolk.MeFolkMod;
import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.sevenstars.jalremex.JalreMex;
import net.sevenstars.jalremex.client.ModTexturedRenderLayers;
import net.sevenstars.jalremex.client.RenderUtil;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityModel;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderState;
import net.sevenstars.jalremex.registries.AtlasesME;

/**
 * Draws the chest plates in the NPC's skin and clothing layers from the
 * character atlas, for female NPCs.
 */
public class FigureFeatureRenderer extends class_3887<NpcEntityRenderState, NpcEntityModel> {

    /**
     * One model instance serves every NPC this renderer draws, so its pose is rewritten on each
     * call.
     */
    private final ChestModel skin;
    private final ChestModel clothing;
    /**
     * Set once a render throws; the layer then stays off for the session.
     */
    private boolean broken;

    public FigureFeatureRenderer(class_3883<NpcEntityRenderState, NpcEntityModel> context) {
        super(context);
        this.skin = new ChestModel(ChestGeometry.skinLayout().method_32109());
        this.clothing = new ChestModel(ChestGeometry.clothingLayout().method_32109());
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                            NpcEntityRenderState state, float limbAngle, float limbDistance) {
        if (broken) {
            return;
        }

        var figure = FolkConfig.get().figure;
        if (!figure.enabled || !Figure.isFemale(state)) {
            return;
        }

        // With showInArmour off, any non-empty chest item hides the plates entirely, including the
        // skin layer.
        if (!figure.showInArmour && !state.field_53418.method_7960()) {
            // Hidden under chest armour unless configured otherwise.
            return;
        }

        try {
            draw(matrices, vertexConsumers, light, state, figure);
        } catch (Throwable upstreamMoved) {
            // A NoSuchMethodError is an Error, not an Exception, hence Throwable.
            broken = true;
            MeFolkMod.LOGGER.error("Figure rendering is off for this session: Middle-earth changed under us. Run gradlew :mefolk:test to see which symbol moved.", upstreamMoved);
        }
    }

    private void draw(class_4587 matrices, class_4597 vertexConsumers, int light,
                      NpcEntityRenderState state, FolkConfig.Figure figure) {
        var atlas = AtlasesME.getAtlasFromPath(ModTexturedRenderLayers.CHARACTER_ATLAS_TEXTURES);
        // A missing atlas draws nothing and does not set broken, so the next frame tries again.
        if (atlas == null) {
            return;
        }

        // Both models are placed before anything is drawn, because they are shared and still hold
        // the previous NPC's pose.
        place(skin, figure, state);
        place(clothing, figure, state);

        var buffer = vertexConsumers.getBuffer(ModTexturedRenderLayers.getCharacterTexturesRenderLayer());
        int overlay = class_4608.field_21444;

        // Skin first, then the clothing layers on top.
        layer(atlas, skin, matrices, buffer, light, overlay, state.skinId, AtlasesME.SKIN_PREFIX);
        // All three clothing layers reuse the same clothing model, so they fill the same box; draw
        // order alone decides which layer shows on top.
        layer(atlas, clothing, matrices, buffer, light, overlay, state.clothingBase, AtlasesME.CLOTHES_BASE_PREFIX);
        layer(atlas, clothing, matrices, buffer, light, overlay, state.clothingOver, AtlasesME.CLOTHES_OVER_PREFIX);
        layer(atlas, clothing, matrices, buffer, light, overlay, state.clothingExtra, AtlasesME.CLOTHES_EXTRA_PREFIX);
    }

    /**
     * Hangs the plates on the context model's body and poses them for this NPC.
     */
    private void place(ChestModel target, FolkConfig.Figure figure, NpcEntityRenderState state) {
        // followTorso copies the torso's transform onto the root first. After that, pose sets the
        // scale and plate angles, and offset sets the chest pivot; for example, a bounce of 0.5
        // puts the pivot's y at 0.5 + 1.0 = 1.5.
        target.followTorso(method_17165().field_3391);
        ChestGeometry.pose(target.method_63512(), Figure.size(state), figure.depth);
        ChestGeometry.offset(target.method_63512(), Figure.sway(state), Figure.bounce(state), Figure.tilt(state));
    }

    private static void layer(class_1059 atlas, ChestModel target, class_4587 matrices,
                              class_4588 buffer, int light, int overlay, class_2960 id, class_2960 prefix) {
        // A null id skips only this layer; the other layers are still drawn.
        if (id == null) {
            // This layer is not set on the NPC.
            return;
        }
        RenderUtil.renderAtlasTexture(atlas, target, matrices, buffer,
                JalreMex.ofPrefix(id, prefix), light, overlay);
    }
}
