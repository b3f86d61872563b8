/*
 * Checks what MeSpawn receives from this mod: a trait that labels NPCs by sex, and a settings
 * section that reads and writes FolkConfig values as text and saves them to the config file.
 */
package net.jalremex.mefolk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.impl.Launcher;
import net.jalremex.mefolk.config.FolkConfig;
import net.jalremex.mespawn.api.MeSpawnExtensions;
import net.jalremex.mespawn.api.NpcTraitProvider;
import net.jalremex.mespawn.api.SettingsSection;
import net.minecraft.class_1297;

class SpawnBalanceLinkTest {

    private static final Path FILE = Path.of("config", "mefolk.json");

    @BeforeEach
    void defaults() throws Exception {
        // Initialising the mods, deleting the file and loading gives every test fresh defaults
        // rather than a file an earlier test saved.
        Launcher.initMods();
        Files.deleteIfExists(FILE);
        FolkConfig.load();
    }

    @Test
    void theTraitLabelsWomenAndMenOfTheNpcsOnly() throws Exception {
        // The share is set before the world is built, because the roll happens when NPCs are
        // generated; NPC 5 still comes out a man.
        FolkConfig.get().women.share = 1;
        Launcher game = new Launcher(Launcher.sampleWorld());
        NpcTraitProvider trait = MeSpawnExtensions.traits().get(0);

        assertEquals("женщин", trait.labelOf(game.npcs.get(0)));
        assertEquals("мужчин", trait.labelOf(game.npcs.get(5)));
        // Anything that is not an NPC gets no label.
        assertNull(trait.labelOf(new class_1297(UUID.randomUUID())));
    }

    private static SettingsSection.Setting setting(String key) {
        return MeSpawnExtensions.settings().get(0).settings().stream()
                .filter(setting -> setting.key().equals(key)).findFirst().orElseThrow();
    }

    @Test
    void settingsAreReadAndWrittenAsTextAndSaved() throws Exception {
        // Values arrive as text; FALSE being accepted shows that booleans are read without regard
        // to case.
        setting("folk.share").write().accept("0.3");
        setting("folk.figure.enabled").write().accept("FALSE");

        assertEquals(0.3, FolkConfig.get().women.share);
        assertFalse(FolkConfig.get().figure.enabled);
        assertEquals("0.3", setting("folk.share").read().get());
        MeSpawnExtensions.settings().get(0).save();
        assertTrue(Files.readString(FILE).contains("\"share\": 0.3"));
    }

    @Test
    void badValuesAreRefused() {
        // A refused write throws and leaves the value as it was, so hair.enabled keeps its default
        // true.
        assertThrows(IllegalArgumentException.class, () -> setting("folk.hair.enabled").write().accept("yes"));
        assertThrows(IllegalArgumentException.class, () -> setting("folk.physics.distance").write().accept("x"));
        assertTrue(FolkConfig.get().hair.enabled);
    }
}
