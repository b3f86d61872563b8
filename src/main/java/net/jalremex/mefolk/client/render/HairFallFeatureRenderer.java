/*
 * For female NPCs with hair enabled and a hair id that can be shown, draws the hair sprite from
 * the character atlas on a box that follows the torso and is stretched vertically by the
 * configured length. If the figure is also enabled, it draws the same sprite again on chest plates
 * in the hair layout, swollen by 1.0 and posed like the other figure layers. A non-empty chest
 * item hides both unless overArmour is set. Any throw disables this instance for the rest of the
 * session.
 */
package net.jalremex.mefolk.client.render;

import net.jalremex.mefolk.MeFolkMod;
import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.sevenstars.jalremex.JalreMex;
import net.sevenstars.jalremex.client.ModTexturedRenderLayers;
import net.sevenstars.jalremex.client.RenderUtil;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityModel;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderState;
import net.sevenstars.jalremex.registries.AtlasesME;

/**
 * Draws the NPC's hair sprite as a fall down the back and, when the figure is
 * enabled, over the chest plates, for female NPCs.
 */
public class HairFallFeatureRenderer extends class_3887<NpcEntityRenderState, NpcEntityModel> {

    private final ChestModel fall;
    private final ChestModel onChest;
    /**
     * Once set by a failed render, every later call returns at once.
     */
    private boolean broken;

    public HairFallFeatureRenderer(class_3883<NpcEntityRenderState, NpcEntityModel> context) {
        super(context);
        this.fall = new ChestModel(HairFallGeometry.layout().method_32109());
        this.onChest = new ChestModel(ChestGeometry.hairLayout().method_32109());
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                            NpcEntityRenderState state, float limbAngle, float limbDistance) {
        if (broken) {
            return;
        }
        var hair = FolkConfig.get().hair;
        if (!hair.enabled || !Figure.isFemale(state)) {
            return;
        }

        if (!hair.overArmour && !state.field_53418.method_7960()) {
            return;
        }
        if (state.hairId == null || !state.canShowHair) {
            return;
        }

        try {
            draw(matrices, vertexConsumers, light, state, hair);
        } catch (Throwable upstreamMoved) {
            broken = true;
            MeFolkMod.LOGGER.error("Hair on the body is off for this session: Middle-earth changed under us. Run gradlew :mefolk:test to see which symbol moved.", upstreamMoved);
        }
    }

    private void draw(class_4587 matrices, class_4597 vertexConsumers, int light,
                      NpcEntityRenderState state, FolkConfig.Hair hair) {
        var atlas = AtlasesME.getAtlasFromPath(ModTexturedRenderLayers.CHARACTER_ATLAS_TEXTURES);
        // A missing atlas draws nothing and leaves broken unset.
        if (atlas == null) {
            return;
        }

        fall.followTorso(method_17165().field_3391);
        // Only the fall's vertical scale changes; a length of 2.0 clamps to 1.6, and 0.1 clamps to
        // 0.3.
        HairFallGeometry.pose(fall.method_63512(), hair.length);

        var buffer = vertexConsumers.getBuffer(ModTexturedRenderLayers.getCharacterTexturesRenderLayer());
        var sprite = JalreMex.ofPrefix(state.hairId, AtlasesME.HAIR_PREFIX);
        RenderUtil.renderAtlasTexture(atlas, fall, matrices, buffer, sprite, light, class_4608.field_21444);

        var figure = FolkConfig.get().figure;
        // The chest copy is tied to the figure switch, not to the hair switch, so hair can fall
        // down the back without any plates.
        if (figure.enabled) {
            onChest.followTorso(method_17165().field_3391);
            ChestGeometry.pose(onChest.method_63512(), Figure.size(state), figure.depth);
            ChestGeometry.offset(onChest.method_63512(), Figure.sway(state), Figure.bounce(state), Figure.tilt(state));
            // The same hair sprite is mapped onto the plates, which sit over the skin and clothing
            // plates because of their larger swell.
            RenderUtil.renderAtlasTexture(atlas, onChest, matrices, buffer, sprite, light, class_4608.field_21444);
        }
    }
}
