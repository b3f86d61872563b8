package net.jalremex.mefolk.client.render;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.jalremex.mefolk.MeFolkMod;
import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3489;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7923;
import net.minecraft.class_9282;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityModel;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderState;

/**
 * Draws the chest plates over chest armour, textured with the item's armour
 * texture, plus its overlay when the item is dyed. Each plate is drawn twice,
 * as an inner and an outer swollen copy.
 */
public class FigureArmourFeatureRenderer extends class_3887<NpcEntityRenderState, NpcEntityModel> {

    private static final String ARMOUR_TEXTURES = "textures/entity/equipment/humanoid/";
    private static final String OVERLAY_SUFFIX = "_overlay.png";

    /**
     * Colour argument meaning no tint.
     */
    private static final int NO_TINT = -1;

    /**
     * Whether each texture id exists, looked up once per id.
     */
    private static final Map<class_2960, Boolean> KNOWN = new ConcurrentHashMap<>();
    /**
     * Items whose texture lookup was already logged.
     */
    private static final Map<class_2960, Boolean> ANNOUNCED = new ConcurrentHashMap<>();
    private final ChestModel inner;
    private final ChestModel outer;
    /**
     * Set once a render throws; the layer then stays off for the session.
     */
    private boolean broken;

    public FigureArmourFeatureRenderer(class_3883<NpcEntityRenderState, NpcEntityModel> context) {
        super(context);
        this.inner = new ChestModel(ChestGeometry.armourInnerLayout().method_32109());
        this.outer = new ChestModel(ChestGeometry.armourLayout().method_32109());
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                            NpcEntityRenderState state, float limbAngle, float limbDistance) {
        // This is checked first so a layer that has failed once does no config or texture work.
        if (broken) {
            return;
        }

        var figure = FolkConfig.get().figure;
        if (!figure.enabled || !figure.showInArmour || !Figure.isFemale(state)) {
            return;
        }

        var chest = state.field_53418;
        // A null or empty chest stack means there is no armour to draw over.
        if (chest == null || chest.method_7960()) {
            return;
        }

        try {
            var itemId = class_7923.field_41178.method_10221(chest.method_7909());
            // Example: an item with id minecraft:iron_chestplate looks up
            // minecraft:textures/entity/equipment/humanoid/iron.png.
            var name = itemId.method_12832().replaceFirst("_chestplate$", "");
            var base = existing(itemId.method_12836(), ARMOUR_TEXTURES + name + ".png");
            // A missing base texture skips the whole layer before any posing. It is logged only
            // once per item.
            if (announceOnce(itemId, base) == null) {
                return;
            }

            // Both copies are posed before drawing because each texture is drawn through both of
            // them.
            place(inner, figure, state);
            place(outer, figure, state);

            // Tagged items take their dye colour, falling back to the given default. ORing in
            // 0xFF000000 makes that tint fully opaque. Untagged items draw untinted.
            int tint = chest.method_31573(class_3489.field_48803) ? 0xFF000000 | class_9282.method_57470(chest, 0xFFA06540) : NO_TINT;
            draw(matrices, vertexConsumers, light, base, tint);

            // The overlay is looked up only for tinted items. It is drawn untinted after the base.
            var overlay = tint == NO_TINT ? null : existing(itemId.method_12836(), ARMOUR_TEXTURES + name + OVERLAY_SUFFIX);
            if (overlay != null) {
                draw(matrices, vertexConsumers, light, overlay, NO_TINT);
            }
        } catch (Throwable upstreamMoved) {
            // A NoSuchMethodError is an Error, not an Exception, hence Throwable.
            broken = true;
            MeFolkMod.LOGGER.error("Armoured figure is off for this session: something moved under us. Run gradlew :mefolk:test to see which symbol.", upstreamMoved);
        }
    }

    private void draw(class_4587 matrices, class_4597 vertexConsumers, int light, class_2960 texture, int tint) {
        var layer = class_1921.method_25448(texture);
        // Inner is drawn before outer, and both use the same texture and tint.
        inner.method_62100(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444, tint);
        outer.method_62100(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444, tint);
    }

    /**
     * Hangs the plates on the context model's body and poses them for this NPC.
     */
    private void place(ChestModel target, FolkConfig.Figure figure, NpcEntityRenderState state) {
        target.followTorso(method_17165().field_3391);
        ChestGeometry.pose(target.method_63512(), Figure.size(state), figure.depth);
        ChestGeometry.offset(target.method_63512(), Figure.sway(state), Figure.bounce(state), Figure.tilt(state));
    }

    private static class_2960 existing(String namespace, String path) {
        var id = class_2960.method_60655(namespace, path);
        // The map is never cleared, so each id, found or not, is looked up at most once per thread
        // race.
        var known = KNOWN.get(id);
        if (known == null) {
            known = class_310.method_1551().method_1478().method_14486(id).isPresent();
            KNOWN.put(id, known);
        }
        return known ? id : null;
    }

    private static class_2960 announceOnce(class_2960 item, class_2960 texture) {
        // putIfAbsent returns null only on the first call for an item, so only that call logs.
        if (ANNOUNCED.putIfAbsent(item, Boolean.TRUE) != null) {
            return texture;
        }
        if (texture == null) {
            MeFolkMod.LOGGER.info("No armour texture for {}, figure hidden under it", item);
        } else {
            MeFolkMod.LOGGER.info("Armoured figure for {} using {}", item, texture);
        }
        return texture;
    }
}
