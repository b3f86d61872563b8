// Stand-in for Fabric Loader's launcher and the game's start: runs the mods' entrypoints, starts a server and joins a
// client on a world file, spawns its NPCs, ticks the client while they walk, renders a frame and prints what happened.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.jalremex.mespawn.api.MeSpawnExtensions;
import net.jalremex.mespawn.api.NpcTraitProvider;
import net.jalremex.mespawn.api.SettingsSection;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3489;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.sevenstars.api.dtos.WeightedIdentifier;
import net.sevenstars.api.dtos.WeightedPool;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.entity.npcs.initializer.NpcGenerator;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderState;
import net.sevenstars.jalremex.entity.npcs.renderer.NpcEntityRenderer;
import net.sevenstars.jalremex.registries.DynamicRegistriesME;
import net.sevenstars.jalremex.resources.datas.common.CharacterMaterialTypes;
import net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;
import net.sevenstars.jalremex.resources.datas.npc_types.NpcType;
import net.sevenstars.jalremex.resources.datas.texture_presets.TexturePresetDataPool;
import net.sevenstars.jalremex.resources.datas.texture_presets.WeightedTexturePresetHolder;

public final class Launcher {

    private static final class_5321<class_2378<class_1959>> BIOMES =
            class_5321.method_29180(class_2960.method_60655("minecraft", "worldgen/biome"));
    private static boolean initialised;

    public final MinecraftServer server;
    public final class_638 clientWorld;
    public final NpcEntityRenderer renderer;
    public final List<NpcEntity> npcs = new ArrayList<>();

    /** Runs every mod's "main" and then "client" entrypoints, once in a JVM. */
    public static synchronized void initMods() throws ReflectiveOperationException {
        if (initialised) {
            return;
        }
        initialised = true;
        // Each entry is loaded with Class.forName and built through its no-argument constructor;
        // Fabric Loader's default adapter also accepts "Class::member" entries naming a static
        // field or method, which fail here.
        for (String type : FabricLoader.getInstance().entrypoints("main")) {
            ((ModInitializer) Class.forName(type).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String type : FabricLoader.getInstance().entrypoints("client")) {
            ((ClientModInitializer) Class.forName(type).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Starts a server and joins the client on the world file's text, then spawns its NPCs. */
    public Launcher(String worldFile) throws ReflectiveOperationException {
        initMods();
        JsonObject world = JsonParser.parseString(worldFile).getAsJsonObject();
        // Server and client each build their own registry manager from the same file, so they hold
        // equal but separate preset sets with no syncing between them, unlike the game, where the
        // client receives synced registries from the server when it joins.
        server = new MinecraftServer(registries(world));
        server.start();
        clientWorld = new class_638(registries(world));
        class_310.method_1551().join(clientWorld, new class_1297(new UUID(0, 0)));
        renderer = class_310.method_1551().createRenderer(new NpcEntityRenderer());

        JsonArray spawns = world.getAsJsonArray("npcs");
        for (int i = 0; i < spawns.size(); i++) {
            JsonObject spawn = spawns.get(i).getAsJsonObject();
            JsonObject type = world.getAsJsonObject("types").getAsJsonObject(spawn.get("type").getAsString());
            List<class_2960> clothing = new ArrayList<>();
            spawn.getAsJsonArray("clothing").forEach(id -> clothing.add(id.isJsonNull() ? null : id(id)));
            NpcEntity npc = new NpcEntity(UUID.nameUUIDFromBytes(("npc" + i).getBytes(StandardCharsets.UTF_8)),
                    new NpcType(id(spawn.get("type")), id(type.get("faction")), id(type.get("presets"))), clothing);
            npc.moveTo(spawn.has("x") ? spawn.get("x").getAsDouble() : i, 0, 0);
            server.world.setBiome(npc.method_24515(), class_5321.method_29179(BIOMES, id(spawn.get("biome"))));
            if (spawn.has("chest")) {
                class_2960 item = id(spawn.get("chest"));
                class_1792 chest = class_7923.field_41178.get(item);
                if (chest == null) {
                    // Unknown chest items are registered on the fly, which Minecraft does not
                    // allow once its item registry is frozen after startup.
                    chest = class_7923.field_41178.register(item, new class_1792());
                    if (world.getAsJsonArray("dyeable").contains(spawn.get("chest"))) {
                        chest.tags.add(class_3489.field_48803);
                    }
                }
                npc.equip(class_1304.field_6174, new class_1799(chest, spawn.has("dye") ? spawn.get("dye").getAsInt() : null));
            }
            NpcGenerator.generateCharacterTextures(server.world, npc);
            clientWorld.add(npc);
            npcs.add(npc);
        }
    }

    /** The world file's preset sets, in a new registry manager. */
    private static class_5455 registries(JsonObject world) {
        class_5455 registries = new class_5455();
        class_2378<TexturePresetDataPool> sets = registries.create(DynamicRegistriesME.TEXTURE_PRESETS);
        for (Map.Entry<String, JsonElement> set : world.getAsJsonObject("presets").entrySet()) {
            TexturePresetDataPool pools = new TexturePresetDataPool();
            for (Map.Entry<String, JsonElement> category : set.getValue().getAsJsonObject().entrySet()) {
                List<WeightedTexturePresetHolder> presets = new ArrayList<>();
                for (JsonElement parts : category.getValue().getAsJsonArray()) {
                    WeightedTexturePresetHolder preset = new WeightedTexturePresetHolder();
                    for (Map.Entry<String, JsonElement> part : parts.getAsJsonObject().entrySet()) {
                        List<WeightedIdentifier> ids = new ArrayList<>();
                        part.getValue().getAsJsonArray().forEach(id -> ids.add(WeightedIdentifier.fromIdentifier(id(id))));
                        if (part.getKey().equals(CharacterMaterialTypes.SKIN.name())) {
                            preset.withMaterials(CharacterMaterialTypes.SKIN, ids);
                        } else {
                            preset.withPatterns(CharacterPatternTypes.valueOf(part.getKey()), ids);
                        }
                    }
                    presets.add(preset);
                }
                pools.put(EntityCategories.valueOf(category.getKey()), new WeightedPool<>(presets));
            }
            sets.register(id(set.getKey()), pools);
        }
        return registries;
    }

    private static class_2960 id(JsonElement id) {
        return id(id.getAsString());
    }

    private static class_2960 id(String id) {
        return class_2960.method_12829(id);
    }

    /** Walks every NPC along x by the step each tick, and ticks the client. */
    public void walk(int ticks, double step) {
        for (int tick = 0; tick < ticks; tick++) {
            for (NpcEntity npc : npcs) {
                npc.moveTo(npc.method_23317() + step, npc.method_23318(), npc.method_23321());
            }
            class_310.method_1551().tick();
        }
    }

    /** One frame of one NPC: its render state, with what each layer drew recorded in the buffers. */
    public NpcEntityRenderState draw(NpcEntity npc, class_4597 buffers) {
        return renderer.render(npc, 1.0F, buffers);
    }

    /** The stand-in's own sample world file. */
    public static String sampleWorld() throws IOException {
        try (InputStream sample = ClassLoader.getSystemResourceAsStream("sample-world.json")) {
            return new String(sample.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void main(String[] args) throws Exception {
        Launcher game = new Launcher(args.length > 0 ? Files.readString(Path.of(args[0])) : sampleWorld());
        for (ResourceManagerHelper.BuiltinPack pack : ResourceManagerHelper.PACKS) {
            System.out.println("pack " + pack.id() + " \"" + pack.name().getString() + "\" " + pack.activation());
        }
        for (SettingsSection section : MeSpawnExtensions.settings()) {
            System.out.println("MeSpawn settings " + section.id() + ": " + section.settings().size() + " settings");
        }
        game.walk(10, 0.2);
        for (NpcEntity npc : game.npcs) {
            System.out.printf("%s at x=%.1f: %s", npc.getNpcType().getId(), npc.method_23317(), npc.getNpcCategory());
            for (NpcTraitProvider trait : MeSpawnExtensions.traits()) {
                System.out.print(", MeSpawn " + trait.id() + " = " + trait.labelOf(npc));
            }
            System.out.println();
            class_4597.Recorder frame = new class_4597.Recorder();
            game.draw(npc, frame);
            for (Map.Entry<String, class_4588> layer : frame.layers.entrySet()) {
                System.out.println("  " + layer.getKey());
                layer.getValue().drawn().forEach(line -> System.out.println("    " + line));
            }
        }
    }
}
