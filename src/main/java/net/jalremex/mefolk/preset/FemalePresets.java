package net.jalremex.mefolk.preset;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.jalremex.mefolk.MeFolkMod;
import net.jalremex.mefolk.config.FolkConfig;
import net.jalremex.mefolk.mixin.TexturePresetPoolAccessor;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.sevenstars.api.dtos.WeightedPool;
import net.sevenstars.jalremex.registries.DynamicRegistriesME;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;
import net.sevenstars.jalremex.resources.datas.texture_presets.TexturePresetDataPool;
import net.sevenstars.jalremex.resources.datas.texture_presets.WeightedTexturePresetHolder;

/**
 * Adds a female entry to the texture preset sets of the configured factions.
 *
 * <p>Runs when the server starts and again after every data pack reload.</p>
 */
public final class FemalePresets {

    /**
     * The pool each built female pool was built from, so that a later restyle starts from it again.
     */
    private static final Map<WeightedPool<WeightedTexturePresetHolder>, WeightedPool<WeightedTexturePresetHolder>> SOURCES =
            Collections.synchronizedMap(new WeakHashMap<>());

    private FemalePresets() {
    }

    /**
     * Wires the injector to the server's lifecycle: once when a world starts, and again after every /reload.
     */
    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(
                server -> report(applyTo(server.method_30611()), "старт сервера"));
        // The success flag is not checked, so this also runs after a failed reload.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register(
                (server, manager, success) -> report(applyTo(server.method_30611()), "/reload"));
    }

    private static void report(int built, String when) {
        // Nothing is logged when no pool was added.
        if (built > 0) {
            MeFolkMod.LOGGER.info("Female appearance added to {} npc presets ({})", built, when);
        }
    }

    /**
     * Adds any missing female pools. Failures are logged and skipped, so a changed Middle-earth internal costs this
     * feature, never the server.
     *
     * @return how many preset sets were given or restyled a female pool
     */
    public static int applyTo(class_5455 registries) {
        FolkConfig config = FolkConfig.get();
        // With injection off, nothing is touched and 0 is reported.
        if (!config.women.injectMissingPresets) {
            return 0;
        }

        class_2378<TexturePresetDataPool> registry;
        try {
            registry = registries.method_30530(DynamicRegistriesME.TEXTURE_PRESETS);
        } catch (Exception noRegistry) {
            MeFolkMod.LOGGER.warn("Middle-earth's texture preset registry is not where it was ({})",
                    noRegistry.toString());
            return 0;
        }

        int built = 0;
        for (Map.Entry<class_5321<TexturePresetDataPool>, TexturePresetDataPool> entry : registry.method_29722()) {
            class_2960 id = entry.getKey().method_29177();
            String faction = factionOf(id);
            // Factions are matched on the path alone, so ids from any namespace with the same
            // leading segment share a faction.
            if (!config.women.factions.contains(faction)) {
                continue;
            }
            // Each preset set is tried on its own. One failure neither stops the loop nor counts
            // toward built.
            try {
                if (addFemalePool(entry.getValue(), config, faction)) {
                    built++;
                }
            } catch (Exception refused) {
                MeFolkMod.LOGGER.warn("Could not add women to preset {} ({})", id, refused.toString());
            }
        }
        return built;
    }

    private static boolean addFemalePool(TexturePresetDataPool data, FolkConfig config, String faction) {
        HashMap<EntityCategories, WeightedPool<WeightedTexturePresetHolder>> pools =
                ((TexturePresetPoolAccessor) data).mefolk$pools();
        if (pools == null) {
            return false;
        }

        WeightedPool<WeightedTexturePresetHolder> existing = pools.get(EntityCategories.FEMALE);
        // Once a female pool exists, later runs leave it alone unless restyleExisting is set and
        // all its heads are human.
        if (existing != null) {
            if (!config.women.restyleExisting || !FemalePresetBuilder.canDressAsWoman(existing)) {
                return false;
            }
            // The restyle starts from the female pool the set had before any run, or from the male one that an
            // earlier run built it from, never from an earlier run's result.
            WeightedPool<WeightedTexturePresetHolder> source = SOURCES.getOrDefault(existing, existing);
            WeightedPool<WeightedTexturePresetHolder> restyled = FemalePresetBuilder.build(source, config.lookFor(faction));
            SOURCES.put(restyled, source);
            pools.put(EntityCategories.FEMALE, restyled);
            return true;
        }

        WeightedPool<WeightedTexturePresetHolder> male = pools.get(EntityCategories.MALE);
        // Without a dressable male pool, the set gets no female pool.
        if (!FemalePresetBuilder.canDressAsWoman(male)) {
            return false;
        }
        WeightedPool<WeightedTexturePresetHolder> women = FemalePresetBuilder.build(male, config.lookFor(faction));
        SOURCES.put(women, male);
        pools.put(EntityCategories.FEMALE, women);
        return true;
    }

    /**
     * The faction of a preset id: its path up to the first dot, or the whole path when it has none.
     */
    public static String factionOf(class_2960 presetId) {
        // Example: "x.y.z" gives "x", and "x" gives "x".
        String path = presetId.method_12832();
        int dot = path.indexOf('.');
        return dot < 0 ? path : path.substring(0, dot);
    }
}
