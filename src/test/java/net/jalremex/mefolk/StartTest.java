/*
 * Builds one sample world and checks what each entrypoint left behind: the trait and settings ids
 * MeSpawn holds, the built-in pack registered through Fabric's helper, and the interfaces the
 * mixins add to NPCs and to TexturePresetDataPool.
 */
package net.jalremex.mefolk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.impl.Launcher;
import net.jalremex.mefolk.client.physics.BounceHolder;
import net.jalremex.mefolk.mixin.TexturePresetPoolAccessor;
import net.jalremex.mespawn.api.MeSpawnExtensions;
import net.sevenstars.jalremex.resources.datas.texture_presets.TexturePresetDataPool;

/** The mod starts in the stand-in game: both entrypoints ran, and the mixins are applied. */
class StartTest {

    @Test
    void bothEntrypointsRunAndTheMixinsApply() throws Exception {
        Launcher game = new Launcher(Launcher.sampleWorld());

        // main: MeSpawn got the trait and the settings section
        assertEquals(List.of("пол"), MeSpawnExtensions.traits().stream().map(t -> t.id()).toList());
        assertEquals(List.of("folk"), MeSpawnExtensions.settings().stream().map(s -> s.id()).toList());
        // client: the face pack, enabled by default, with its translated name
        ResourceManagerHelper.BuiltinPack pack = ResourceManagerHelper.PACKS.get(0);
        // The face pack is expected to be the first pack registered.
        assertEquals("mefolk:female_face", pack.id().toString());
        assertEquals(ResourcePackActivationType.DEFAULT_ENABLED, pack.activation());
        assertEquals("Middle-earth Folk: female faces", pack.name().getString());

        // An instanceof check on the interface fails unless the mixin has been applied to the
        // target class.
        assertInstanceOf(BounceHolder.class, game.npcs.get(0));
        assertInstanceOf(TexturePresetPoolAccessor.class, new TexturePresetDataPool());
    }
}
