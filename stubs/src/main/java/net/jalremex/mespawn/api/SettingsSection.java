// Stand-in for MeSpawn's SettingsSection: a mod's settings, read and written by MeSpawn as text.
package net.jalremex.mespawn.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public interface SettingsSection {

    String id();

    void save();

    List<Setting> settings();

    /** One setting; write throws IllegalArgumentException for a value it refuses. */
    record Setting(String key, String type, Supplier<String> read, Consumer<String> write) {
    }
}
