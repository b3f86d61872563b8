// Stand-in for MeSpawn's MeSpawnExtensions: keeps the traits and settings sections that mods hand it.
package net.jalremex.mespawn.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MeSpawnExtensions {

    private static final List<NpcTraitProvider> TRAITS = new CopyOnWriteArrayList<>();
    private static final List<SettingsSection> SETTINGS = new CopyOnWriteArrayList<>();

    private MeSpawnExtensions() {
    }

    public static void addTrait(NpcTraitProvider trait) {
        TRAITS.add(trait);
    }

    public static void addSettings(SettingsSection section) {
        SETTINGS.add(section);
    }

    public static List<NpcTraitProvider> traits() {
        return TRAITS;
    }

    public static List<SettingsSection> settings() {
        return SETTINGS;
    }
}
