/*
 * Checks the female pools added to Middle-earth's texture preset registry: added at server start
 * for the configured factions, held back when injection is off, rebuilt on reload when
 * restyleExisting is on, present in the client's registries after joining, and built by
 * FemalePresetBuilder from a man's set and a Look.
 */
package net.jalremex.mefolk.preset;

import static net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes.BEARD;
import static net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes.EYE;
import static net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes.HAIR;
import static net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes.HEAD;
import static net.sevenstars.jalremex.resources.datas.common.EntityCategories.FEMALE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.impl.Launcher;
import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.sevenstars.api.dtos.WeightedIdentifier;
import net.sevenstars.api.dtos.WeightedPool;
import net.sevenstars.jalremex.registries.DynamicRegistriesME;
import net.sevenstars.jalremex.resources.datas.texture_presets.WeightedTexturePresetHolder;

class FemalePresetsTest {

    @BeforeEach
    void defaults() throws Exception {
        Launcher.initMods();
        Files.deleteIfExists(Path.of("config", "mefolk.json"));
        FolkConfig.load();
    }

    /**
     * Returns the female pool of the named preset set, which is null when the set has none.
     */
    private static WeightedPool<WeightedTexturePresetHolder> women(class_5455 registries, String set) {
        return registries.method_30530(DynamicRegistriesME.TEXTURE_PRESETS).get(class_2960.method_12829(set))
                .poolFor(FEMALE);
    }

    private static List<String> ids(WeightedPool<WeightedIdentifier> pool) {
        return pool.elements.stream().map(id -> id.getItem().toString()).toList();
    }

    @Test
    void serverStartGivesTheConfiguredFactionsAFemaleTwin() throws Exception {
        // No faction has its own entry in looks, so both use defaultLook.
        FolkConfig.get().women.factions = List.of("riverfolk", "cavefolk");
        FolkConfig.get().defaultLook.head = List.of("sample:head_soft");
        class_5455 server = new Launcher(Launcher.sampleWorld()).server.method_30611();

        WeightedTexturePresetHolder woman = women(server, "sample:riverfolk.guard").elements.get(0);
        // The head comes from the look, the hair list was left empty so the man's is kept, and no
        // beard pool is given.
        assertEquals(List.of("sample:head_soft"), ids(woman.getPatterns(HEAD)));
        assertEquals(List.of("sample:hair_short"), ids(woman.getPatterns(HAIR)));
        assertNull(woman.getPatterns(BEARD));
        // goblin heads are refused
        assertNull(women(server, "sample:cavefolk.raider"));
    }

    @Test
    void withInjectionOffNothingChanges() throws Exception {
        FolkConfig.get().women.factions = List.of("riverfolk");
        FolkConfig.get().women.injectMissingPresets = false;

        // Listed factions get nothing while injectMissingPresets is false.
        assertNull(women(new Launcher(Launcher.sampleWorld()).server.method_30611(), "sample:riverfolk.guard"));
    }

    @Test
    void aReloadWithRestyleExistingRestylesAnExistingFemalePool() throws Exception {
        FolkConfig.get().women.factions = List.of("hillfolk");
        FolkConfig.get().defaultLook.hair = List.of("sample:hair_long");
        Launcher game = new Launcher(Launcher.sampleWorld());
        class_5455 server = game.server.method_30611();
        // hillfolk already has a female pool, and with restyleExisting off it keeps its braid
        // although the default look asks for long hair.
        assertEquals(List.of("sample:hair_braid"), ids(women(server, "sample:hillfolk.hunter").elements.get(0).getPatterns(HAIR)));

        FolkConfig.get().women.restyleExisting = true;
        // After a reload with restyleExisting on, the existing pool is rebuilt from the look.
        game.server.reload();

        assertEquals(List.of("sample:hair_long"), ids(women(server, "sample:hillfolk.hunter").elements.get(0).getPatterns(HAIR)));

        // two matched head and hair sets give two women per preset, however often the pools are reloaded
        FolkConfig.get().women.factions = List.of("hillfolk", "riverfolk");
        FolkConfig.get().defaultLook.head = List.of("sample:h1", "sample:h2");
        FolkConfig.get().defaultLook.hair = List.of("sample:r1", "sample:r2");
        game.server.reload();
        game.server.reload();
        // Two reloads in a row still give two women per set, so a reload replaces a pool rather
        // than adding to it.
        assertEquals(List.of(2, 2), List.of(women(server, "sample:hillfolk.hunter").elements.size(),
                women(server, "sample:riverfolk.guard").elements.size()));
    }

    @Test
    void joiningAWorldAppliesThePresetsToTheClientRegistries() throws Exception {
        FolkConfig.get().women.factions = List.of("riverfolk");

        // Joining applies the pools to the client world's registries as well as the server's.
        assertNotNull(women(new Launcher(Launcher.sampleWorld()).clientWorld.method_30349(), "sample:riverfolk.guard"));
    }

    @Test
    void matchedHeadAndHairListsGiveOneWomanPerSet() {
        WeightedTexturePresetHolder man = new WeightedTexturePresetHolder()
                .withPatterns(HEAD, List.of(WeightedIdentifier.fromIdentifier(class_2960.method_12829("sample:head_human"))));
        FolkConfig.Look look = new FolkConfig.Look();
        look.head = List.of("sample:h1", "sample:h2", "sample:h3");
        look.hair = List.of("sample:r1", "sample:r2", "sample:r3");
        look.eye = List.of("sample:e1");

        // A man's set with only a head, given three heads, three hairs and one eye, yields three
        // women; the second takes h2 and r2 and the whole eye list.
        List<WeightedTexturePresetHolder> sets = FemalePresetBuilder.build(new WeightedPool<>(List.of(man)), look).elements;
        assertEquals(3, sets.size());
        assertEquals(List.of("sample:h2"), ids(sets.get(1).getPatterns(HEAD)));
        assertEquals(List.of("sample:r2"), ids(sets.get(1).getPatterns(HAIR)));
        // a list that doesn't reach the set's index is taken whole
        assertEquals(List.of("sample:e1"), ids(sets.get(1).getPatterns(EYE)));

        look.hair = List.of("sample:r1", "sample:r2");
        // Two hairs against three heads no longer match, so one woman carries all three heads.
        List<WeightedTexturePresetHolder> one = FemalePresetBuilder.build(new WeightedPool<>(List.of(man)), look).elements;
        assertEquals(1, one.size());
        assertEquals(look.head, ids(one.get(0).getPatterns(HEAD)));
    }
}
