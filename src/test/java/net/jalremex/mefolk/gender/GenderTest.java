/*
 * Checks how an NPC's sex is settled: server-side generation rolls a category from the share and
 * picks a look to match, some cases keep a saved category, and shareFor ranks its rules and
 * clamps.
 */
package net.jalremex.mefolk.gender;

import static net.sevenstars.jalremex.resources.datas.common.EntityCategories.FEMALE;
import static net.sevenstars.jalremex.resources.datas.common.EntityCategories.MALE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.impl.Launcher;
import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_1937;
import net.minecraft.class_5455;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.entity.npcs.initializer.NpcGenerator;
import net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes;

class GenderTest {

    @BeforeEach
    void defaults() throws Exception {
        Launcher.initMods();
        Files.deleteIfExists(Path.of("config", "mefolk.json"));
        FolkConfig.load();
    }

    @Test
    void generationSavesTheRolledCategoryAndRollsItsLook() throws Exception {
        FolkConfig.get().women.share = 1;
        // With share 1 set before generation, NPC 0 comes out female with the braid.
        Launcher game = new Launcher(Launcher.sampleWorld());
        NpcEntity hunter = game.npcs.get(0);
        assertEquals(FEMALE, hunter.getNpcCategory());
        assertEquals("sample:hair_braid", hunter.look(CharacterPatternTypes.HAIR).toString());

        FolkConfig.get().women.share = 0;
        // Generating again on the server rolls afresh, so share 0 turns the same NPC male and
        // gives it short hair.
        NpcGenerator.generateCharacterTextures(game.server.world, hunter);
        assertEquals(MALE, hunter.getNpcCategory());
        assertEquals("sample:hair_short", hunter.look(CharacterPatternTypes.HAIR).toString());
    }

    @Test
    void clientWorldsTypesWithoutWomenAndFailuresLeaveTheCategory() throws Exception {
        Launcher game = new Launcher(Launcher.sampleWorld());
        FolkConfig.get().women.share = 0;
        NpcEntity hunter = game.npcs.get(2);
        NpcEntity guard = game.npcs.get(5);
        hunter.saveCategory(FEMALE);
        guard.saveCategory(FEMALE);

        NpcGenerator.generateCharacterTextures(game.clientWorld, hunter);
        // NPC 5's type has no women, so the server leaves its saved category alone too.
        NpcGenerator.generateCharacterTextures(game.server.world, guard);
        // a world without Middle-earth's preset registry makes the lookup throw
        GenderAssigner.decide(new class_1937(false, new class_5455()), hunter);

        assertEquals(FEMALE, hunter.getNpcCategory());
        assertEquals(FEMALE, guard.getNpcCategory());
    }

    @Test
    void shareForTakesTheMostSpecificRuleThenClamps() {
        // A fresh FolkConfig is passed in, so the rules here never touch the config in force.
        FolkConfig config = new FolkConfig();
        FolkConfig.Women women = config.women;
        women.share = 0.1;
        women.shareByRegion.put("minecraft:dark", 0.2);
        women.shareByFaction.put("hillfolk", 0.3);
        women.shareByFaction.put("sample:hillfolk", 0.4);
        women.shareByType.put("sample:hunter", 0.5);

        // Worked through: the hunter's type rule gives 0.5; the guard has none, so the full
        // faction id gives 0.4; other:hillfolk misses that, but its path hillfolk gives 0.3;
        // riverfolk has no rule, so minecraft:dark_forest matching the prefix minecraft:dark gives
        // 0.2; with no biome, share gives 0.1.
        assertEquals(0.5, GenderRoll.shareFor(config, "sample:hunter", "sample:hillfolk", "minecraft:dark_forest"));
        assertEquals(0.4, GenderRoll.shareFor(config, "sample:guard", "sample:hillfolk", "minecraft:dark_forest"));
        assertEquals(0.3, GenderRoll.shareFor(config, "sample:guard", "other:hillfolk", "minecraft:dark_forest"));
        assertEquals(0.2, GenderRoll.shareFor(config, "sample:guard", "sample:riverfolk", "minecraft:dark_forest"));
        assertEquals(0.1, GenderRoll.shareFor(config, "sample:guard", "sample:riverfolk", null));
        // Out-of-range shares clamp: 1.5 gives 1.0 and -0.2 gives 0.0.
        women.share = 1.5;
        assertEquals(1.0, GenderRoll.shareFor(config, null, null, null));
        women.share = -0.2;
        assertEquals(0.0, GenderRoll.shareFor(config, null, null, null));
    }
}
