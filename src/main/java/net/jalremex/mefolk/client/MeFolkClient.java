package net.jalremex.mefolk.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.jalremex.mefolk.MeFolkMod;
import net.jalremex.mefolk.client.physics.PhysicsTicker;
import net.jalremex.mefolk.client.render.FigureArmourFeatureRenderer;
import net.jalremex.mefolk.client.render.FigureFeatureRenderer;
import net.jalremex.mefolk.client.render.HairFallFeatureRenderer;
import net.jalremex.mefolk.preset.FemalePresets;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderer;

public class MeFolkClient implements ClientModInitializer {

    /** Id of this mod's bundled female face resource pack. */
    private static final class_2960 FEMALE_FACE =
            class_2960.method_60655(MeFolkMod.MOD_ID, "female_face");

    @Override
    public void onInitializeClient() {
        attachLayers();
        PhysicsTicker.register();
        patchClientPresets();
        registerFacePack();
    }

    /** Registers the bundled face pack as a built-in resource pack, enabled by default. */
    private static void registerFacePack() {
        // If no mod container has this mod's id, the pack is not registered and no error is
        // raised.
        FabricLoader.getInstance().getModContainer(MeFolkMod.MOD_ID).ifPresent(container ->
                ResourceManagerHelper.registerBuiltinResourcePack(
                        FEMALE_FACE, container,
                        class_2561.method_43471("resourcePack.mefolk.female_face.name"),
                        ResourcePackActivationType.DEFAULT_ENABLED
                )
        );
    }

    /** Adds the figure, figure armour and hair layers to Middle-earth's NPC renderer. */
    private static void attachLayers() {
        // The callback fires for every living entity renderer. Only NpcEntityRenderer instances
        // get the three layers, which are registered in this order.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, renderer, helper, context) -> {
            if (renderer instanceof NpcEntityRenderer npcRenderer) {
                helper.register(new FigureFeatureRenderer(npcRenderer));
                helper.register(new FigureArmourFeatureRenderer(npcRenderer));
                helper.register(new HairFallFeatureRenderer(npcRenderer));
            }
        });
    }

    /** Applies the female presets to the client world's registries on every join. */
    private static void patchClientPresets() {
        // Runs on every join, so each world's registries get the presets, not just the first.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Skipped when the client has no world at join time.
            if (client.field_1687 != null) {
                FemalePresets.applyTo(client.field_1687.method_30349());
            }
        });
    }
}
