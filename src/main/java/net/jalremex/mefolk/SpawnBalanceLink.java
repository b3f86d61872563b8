/*
 * Registers two extensions with MeSpawn: a trait that labels NPC entities by gender category, and
 * a settings section that exposes Folk's config. Each setting pairs a key and a type tag with a
 * reader, which renders the current config value as text, and a writer, which parses text back
 * into the config field. `save()` hands off to `FolkConfig.save()`. The readers and writers call
 * `FolkConfig.get()` each time they run, so they act on whichever config object is current at that
 * moment, not the one current when the list was built.
 */
package net.jalremex.mefolk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.jalremex.mefolk.config.FolkConfig;
import net.jalremex.mespawn.api.MeSpawnExtensions;
import net.jalremex.mespawn.api.NpcTraitProvider;
import net.jalremex.mespawn.api.SettingsSection;
import net.minecraft.class_1297;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;

/**
 * Plugs Middle-earth Folk into MeSpawn: a gender trait for its NPCs and
 * Folk's settings section.
 */
public final class SpawnBalanceLink {

    /**
     * Section id that `FolkSettings.id()` returns.
     */
    private static final String SECTION = "folk";

    private SpawnBalanceLink() {
    }

    /**
     * Called from the mod initializer. It adds one trait and one settings section per call.
     */
    public static void register() {
        MeSpawnExtensions.addTrait(new GenderTrait());
        MeSpawnExtensions.addSettings(new FolkSettings());
    }

    /** Labels an NPC by its gender category; other entities get no label. */
    private static final class GenderTrait implements NpcTraitProvider {

        @Override
        public String id() {
            return "пол";
        }

        @Override
        public String labelOf(class_1297 npc) {
            // A `null` entity fails `instanceof` as well, so it also gets no label.
            if (!(npc instanceof NpcEntity person)) return null;
            EntityCategories category = person.getNpcCategory();
            // Only the `FEMALE` and `MALE` categories get a label. Any other category returns
            // `null`, just like a non-NPC entity.
            if (category == EntityCategories.FEMALE) return "женщин";
            if (category == EntityCategories.MALE) return "мужчин";
            return null;
        }
    }

    /** Folk's config exposed as a MeSpawn settings section. */
    private static final class FolkSettings implements SettingsSection {

        @Override
        public String id() {
            return SECTION;
        }

        @Override
        public void save() {
            FolkConfig.save();
        }

        @Override
        public List<Setting> settings() {
            // Builds a new list on every call. The order of the calls below is the order of the
            // returned settings.
            List<Setting> settings = new ArrayList<>();
            decimal(settings, "folk.share",
                    () -> FolkConfig.get().women.share, v -> FolkConfig.get().women.share = v);
            bool(settings, "folk.injectMissingPresets",
                    () -> FolkConfig.get().women.injectMissingPresets,
                    v -> FolkConfig.get().women.injectMissingPresets = v);
            bool(settings, "folk.figure.enabled",
                    () -> FolkConfig.get().figure.enabled, v -> FolkConfig.get().figure.enabled = v);
            bool(settings, "folk.figure.showInArmour",
                    () -> FolkConfig.get().figure.showInArmour, v -> FolkConfig.get().figure.showInArmour = v);
            decimal(settings, "folk.figure.size",
                    () -> FolkConfig.get().figure.size, v -> FolkConfig.get().figure.size = v);
            decimal(settings, "folk.figure.sizeVariation",
                    () -> FolkConfig.get().figure.sizeVariation, v -> FolkConfig.get().figure.sizeVariation = v);
            decimal(settings, "folk.figure.depth",
                    () -> FolkConfig.get().figure.depth, v -> FolkConfig.get().figure.depth = v);
            bool(settings, "folk.hair.enabled",
                    () -> FolkConfig.get().hair.enabled, v -> FolkConfig.get().hair.enabled = v);
            bool(settings, "folk.hair.overArmour",
                    () -> FolkConfig.get().hair.overArmour, v -> FolkConfig.get().hair.overArmour = v);
            decimal(settings, "folk.hair.length",
                    () -> FolkConfig.get().hair.length, v -> FolkConfig.get().hair.length = v);
            bool(settings, "folk.physics.enabled",
                    () -> FolkConfig.get().physics.enabled, v -> FolkConfig.get().physics.enabled = v);
            decimal(settings, "folk.physics.intensity",
                    () -> FolkConfig.get().physics.intensity, v -> FolkConfig.get().physics.intensity = v);
            decimal(settings, "folk.physics.damping",
                    () -> FolkConfig.get().physics.damping, v -> FolkConfig.get().physics.damping = v);
            // This is the only integer setting, so text such as "12.5" is rejected here even
            // though the decimal settings would accept it.
            integer(settings, "folk.physics.distance",
                    () -> FolkConfig.get().physics.distance, v -> FolkConfig.get().physics.distance = v);
            decimal(settings, "folk.physics.underArmour",
                    () -> FolkConfig.get().physics.underArmour, v -> FolkConfig.get().physics.underArmour = v);
            return settings;
        }

        /**
         * Registers a setting of type "bool". Its reader prints the value as "true" or "false",
         * which the writer then accepts back.
         */
        private static void bool(List<Setting> into, String key, Supplier<Boolean> read, Consumer<Boolean> write) {
            into.add(new Setting(key, "bool", () -> String.valueOf(read.get()), text -> {
                // On its own, `Boolean.parseBoolean` would turn any other text into `false`. This
                // check throws instead, and it runs before the write, so bad text such as "yes" or
                // `null` leaves the field unchanged. Matching ignores case, so "TRUE" is stored as
                // `true`.
                if (!"true".equalsIgnoreCase(text) && !"false".equalsIgnoreCase(text)) {
                    throw new IllegalArgumentException("'" + text + "'");
                }
                write.accept(Boolean.parseBoolean(text));
            }));
        }

        /**
         * `Integer.parseInt` throws `NumberFormatException` on text such as "", " 5" or "3.5"
         * before the write runs, so the field keeps its old value.
         */
        private static void integer(List<Setting> into, String key, Supplier<Integer> read, Consumer<Integer> write) {
            into.add(new Setting(key, "int", () -> String.valueOf(read.get()),
                    text -> write.accept(Integer.parseInt(text))));
        }

        /**
         * `Double.parseDouble` trims surrounding spaces and accepts forms such as "1e-2", which is
         * stored as 0.01. Blank text throws `NumberFormatException` and `null` throws
         * `NullPointerException`, both before the write runs.
         */
        private static void decimal(List<Setting> into, String key, Supplier<Double> read, Consumer<Double> write) {
            into.add(new Setting(key, "decimal", () -> String.valueOf(read.get()),
                    text -> write.accept(Double.parseDouble(text))));
        }
    }
}
