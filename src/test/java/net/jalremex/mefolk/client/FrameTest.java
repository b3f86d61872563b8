/*
 * Draws single NPCs of the sample world into a recording buffer and compares, layer by layer, the
 * boxes each one drew, to check the chest plates, the hair fall, the armour layers and the bounce;
 * it also calls BouncePhysics.step and ChestGeometry.pose directly. Each test starts from default
 * settings with every roll giving a woman, and changes settings mid-test without reloading, since
 * drawing reads the config in force.
 */
package net.jalremex.mefolk.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.impl.Launcher;
import net.jalremex.mefolk.client.physics.Bounce;
import net.jalremex.mefolk.client.physics.BouncePhysics;
import net.jalremex.mefolk.client.render.ChestGeometry;
import net.jalremex.mefolk.client.render.Figure;
import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_310;
import net.minecraft.class_4597;
import net.minecraft.class_630;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderState;

/** Frames of the sample world, where every hillfolk NPC is a woman and the riverfolk are men. */
class FrameTest {

    private Launcher game;

    @BeforeEach
    void sampleWorld() throws Exception {
        Launcher.initMods();
        Files.deleteIfExists(Path.of("config", "mefolk.json"));
        FolkConfig.load();
        FolkConfig.get().women.share = 1;
        game = new Launcher(Launcher.sampleWorld());
    }

    /** What each render layer drew for one NPC, each box as its texture or sprite and part. */
    private Map<String, List<String>> drawn(int npc) {
        class_4597.Recorder frame = new class_4597.Recorder();
        game.draw(game.npcs.get(npc), frame);
        // Each box's text loses everything from " scale" up to " tint", so "faces=5 scale=…
        // tint=ffffffff" becomes "faces=5 tint=ffffffff" and scale values play no part in the
        // comparisons.
        return frame.layers.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                layer -> layer.getValue().drawn().stream().map(box -> box.replaceAll(" scale.* tint", " tint")).toList()));
    }

    private static final String CHARACTERS = "entity_cutout[jalremex:textures/atlas/characters.png]";

    @Test
    void womenGetPlatesInSkinAndClothingHiddenUnderChestArmour() {
        List<String> boxes = drawn(2).get(CHARACTERS);
        for (String sprite : List.of("skin/skin_pale", "clothes/base/tunic", "clothes/over/cloak", "clothes/extra/belt")) {
            // Skin plates have five faces and clothing plates six, and every sprite of NPC 2 is
            // drawn on the right chest plate untinted.
            assertTrue(boxes.contains("sample:" + sprite + " chest/right faces=" + (sprite.startsWith("skin") ? 5 : 6)
                    + " tint=ffffffff"), sprite);
        }
        // NPC 5 records no layer at all.
        assertEquals(Map.of(), drawn(5));
        // NPC 3 wears leather chest armour, so by default its skin plates are hidden.
        assertTrue(drawn(3).get(CHARACTERS).stream().noneMatch(box -> box.startsWith("sample:skin")));

        FolkConfig.get().figure.showInArmour = true;
        // No reload is needed: the next frame already reads the changed setting.
        assertTrue(drawn(3).get(CHARACTERS).stream().anyMatch(box -> box.startsWith("sample:skin")));
    }

    @Test
    void theArmourLayerDrawsTheTintedChestplateThenItsOverlay() {
        FolkConfig.get().figure.showInArmour = true;
        String armour = "minecraft:textures/entity/equipment/humanoid/leather";

        Map<String, List<String>> layers = drawn(3);
        // The dyed chestplate comes out right, left, right, left with tint ff336699, and the
        // overlay after it is untinted.
        assertEquals(List.of(armour + ".png chest/right faces=6 tint=ff336699", armour + ".png chest/left faces=6 tint=ff336699",
                armour + ".png chest/right faces=6 tint=ff336699", armour + ".png chest/left faces=6 tint=ff336699"),
                layers.get("armor_cutout_no_cull[" + armour + ".png]"));
        assertTrue(layers.get("armor_cutout_no_cull[" + armour + "_overlay.png]").stream().allMatch(box -> box.endsWith("tint=ffffffff")));
        // sample:mail_shirt has no armour texture
        assertEquals(List.of(CHARACTERS), List.copyOf(drawn(7).keySet()));
    }

    @Test
    void theHairFallsDownTheBackAndOverTheChestWithTheFigureOn() {
        // With the figure on, the braid falls down the back and also covers the left chest plate.
        assertTrue(drawn(2).get(CHARACTERS).containsAll(List.of("sample:hair/hair_braid fall faces=6 tint=ffffffff",
                "sample:hair/hair_braid chest/left faces=6 tint=ffffffff")));

        FolkConfig.get().figure.enabled = false;
        // Turning the figure off drops the chest boxes and leaves only the fall.
        assertEquals(List.of("sample:hair/hair_braid fall faces=6 tint=ffffffff"), drawn(2).get(CHARACTERS));
    }

    @Test
    void walkingWomenNearTheCameraBounce() {
        game.walk(10, 0.2);
        NpcEntityRenderState near = game.draw(game.npcs.get(2), new class_4597.Recorder());
        NpcEntityRenderState far = game.draw(game.npcs.get(6), new class_4597.Recorder());

        assertNotEquals(0F, Figure.bounce(near));
        assertNotEquals(0F, Figure.sway(near));
        // NPC 6 gets zero bounce, sway and tilt, unlike the near NPC 2 after the same walk.
        assertEquals(List.of(0F, 0F, 0F), List.of(Figure.bounce(far), Figure.sway(far), Figure.tilt(far)));
    }

    @Test
    void walkingStraightAheadOnADiagonalDoesNotSway() {
        NpcEntity woman = game.npcs.get(2);
        // body yaw 45 faces -x and +z
        woman.turnTo(45);
        // Each tick moves by (-0.2, +0.2), about 0.28 blocks straight along the facing, so there
        // is no sideways part to sway or tilt from.
        for (int tick = 0; tick < 10; tick++) {
            woman.moveTo(woman.method_23317() - 0.2, woman.method_23318(), woman.method_23321() + 0.2);
            class_310.method_1551().tick();
        }
        NpcEntityRenderState state = game.draw(woman, new class_4597.Recorder());
        assertEquals(0F, Figure.sway(state), 1e-6F);
        assertEquals(0F, Figure.tilt(state), 1e-6F);
    }

    @Test
    void bounceSettlesAtIntensityZeroAndIsMuffledUnderChestArmour() {
        Bounce bounce = new Bounce();
        bounce.y = 1;
        bounce.velocityX = 0.5F;
        // Starting from y at 1 and velocityX at 0.5, one step at intensity zero brings position,
        // previous position, velocity and roll all to zero.
        BouncePhysics.step(bounce, 0.3, 0.2, 1, 1, 1, 0, 0.4);
        assertEquals(List.of(0F, 0F, 0F, 0F), List.of(bounce.y, bounce.previousY, bounce.velocityX, bounce.roll));

        FolkConfig.get().physics.underArmour = 0.25;
        assertEquals(0.75, BouncePhysics.intensityUnder(true));
        assertEquals(1.0, BouncePhysics.intensityUnder(false));
        FolkConfig.get().physics.underArmour = 3;
        assertEquals(0.0, BouncePhysics.intensityUnder(true));
    }

    @Test
    void poseClampsSizeAndDepth() {
        class_630 model = ChestGeometry.skinLayout().method_32109();
        // pose changes the parts in place and holds inputs to its bounds: 2.0 and 2.0 give 1.4 on
        // the chest and -22 times 1.6 degrees on the left plate.
        ChestGeometry.pose(model, 2.0, 2.0);
        assertEquals(1.4F, model.method_32086("chest").field_37939);
        assertEquals((float) Math.toRadians(-22 * 1.6), model.method_32086("chest").method_32086("left").field_3654);

        // Below the bounds it is the same: 0.5 and 0.1 give 0.7 and -22 times 0.4 degrees.
        ChestGeometry.pose(model, 0.5, 0.1);
        assertEquals(0.7F, model.method_32086("chest").field_37938);
        assertEquals((float) Math.toRadians(-22 * 0.4), model.method_32086("chest").method_32086("right").field_3654);
    }
}
