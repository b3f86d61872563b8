/*
 * Runs FolkConfig against the real file, deleted before each test: the first load writes defaults,
 * a hand edit is read by the next load, a truncated file is ignored, and save and load round-trip.
 */
package net.jalremex.mefolk.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FolkConfigTest {

    private static final Path FILE = Path.of("config", "mefolk.json");

    @BeforeEach
    void noFile() throws Exception {
        Files.deleteIfExists(FILE);
    }

    @Test
    void theFileAUserEditsIsInForceAfterLoad() throws Exception {
        FolkConfig.load();
        // Edits the text the first load wrote, relying on the pretty-printed "key": value spacing
        // and on [] for an empty list.
        Files.writeString(FILE, Files.readString(FILE).replace("\"distance\": 32", "\"distance\": 8")
                .replace("\"factions\": []", "\"factions\": [\"riverfolk\"]"));

        FolkConfig.load();

        assertEquals(8, FolkConfig.get().physics.distance);
        assertEquals(List.of("riverfolk"), FolkConfig.get().women.factions);
        // A key the edit left alone keeps its default.
        assertEquals(1.0, FolkConfig.get().figure.size);
    }

    @Test
    void aMissingFileGetsTheDefaultsWritten() throws Exception {
        FolkConfig.load();

        assertTrue(Files.readString(FILE).contains("\"distance\": 32"));
        assertEquals(32, FolkConfig.get().physics.distance);
    }

    @Test
    void aMalformedFileLeavesTheDefaultsInForce() throws Exception {
        Files.createDirectories(FILE.getParent());
        // The JSON stops after "women":, so parsing fails, and distance 8 is not applied although
        // it came before the cut.
        Files.writeString(FILE, "{\"physics\": {\"distance\": 8}, \"women\": ");

        FolkConfig.load();

        assertEquals(32, FolkConfig.get().physics.distance);
    }

    @Test
    void saveWritesWhatALaterLoadReadsBack() {
        FolkConfig.load();
        FolkConfig.get().women.shareByRegion.put("minecraft:dark", 0.7);
        FolkConfig.get().figure.showInArmour = true;
        FolkConfig.save();

        // The load builds a new instance from the file, so these values can only come from what
        // save wrote.
        FolkConfig.load();

        assertEquals(0.7, FolkConfig.get().women.shareByRegion.get("minecraft:dark"));
        assertTrue(FolkConfig.get().figure.showInArmour);
    }
}
