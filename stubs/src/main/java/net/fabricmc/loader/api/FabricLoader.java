// Stand-in for Fabric Loader's FabricLoader: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    /**
     * Holds only mods whose fabric.mod.json is on the system class path; Fabric Loader also lists
     * the game, Java and itself as mods.
     */
    private final List<ModContainer> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new ModContainer(url, JsonParser.parseReader(reader).getAsJsonObject()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(mod -> mod.id().equals(id)).findFirst();
    }

    public List<ModContainer> getAllMods() {
        return mods;
    }

    /**
     * A relative path that is not created here; Fabric Loader resolves the config folder under the
     * game directory.
     */
    public Path getConfigDir() {
        return Path.of("config");
    }

    /** The stand-in's own: every mod's entrypoint classes under one key, "main" or "client". */
    public List<String> entrypoints(String key) {
        List<String> classes = new ArrayList<>();
        for (ModContainer mod : mods) {
            JsonElement entries = mod.metadata().getAsJsonObject("entrypoints").get(key);
            if (entries != null) {
                entries.getAsJsonArray().forEach(entry -> classes.add(entry.getAsString()));
            }
        }
        return classes;
    }

    /** The stand-in's own: every mod's mixin configuration files. */
    public List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (ModContainer mod : mods) {
            JsonElement mixins = mod.metadata().get("mixins");
            if (mixins != null) {
                mixins.getAsJsonArray().forEach(config -> configs.add(config.getAsString()));
            }
        }
        return configs;
    }
}
