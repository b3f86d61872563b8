/*
 * Holds the mod's settings as plain objects that Gson maps to and from pretty-printed JSON in the
 * loader's config directory. One instance is in force, kept in a volatile static field: load
 * replaces it with a new object read from the file or with fresh defaults, and save writes that
 * instance back. Fetch it through get on each use, because a reference kept across a load still
 * holds the old values.
 */
package net.jalremex.mefolk.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;
import net.jalremex.mefolk.MeFolkMod;

/**
 * Middle-earth Folk's settings, kept in {@code mefolk.json} in the config folder.
 *
 * <p>Every part reads the settings in force through {@link #get()}, so a change made through MeSpawn or a
 * {@link #load()} is seen at once.</p>
 */
public final class FolkConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** The defaults until load has run. */
    private static volatile FolkConfig current = new FolkConfig();

    /**
     * Gson builds these through the implicit no-argument constructors, so the initialisers run
     * first and a key missing from the file keeps its default.
     */
    public Women women = new Women();
    public Figure figure = new Figure();
    public Hair hair = new Hair();
    public Physics physics = new Physics();
    /** The look for factions that have none of their own in {@link #looks}. */
    public Look defaultLook = new Look();
    /** Looks by faction name, as FemalePresets.factionOf gives it. */
    public Map<String, Look> looks = new LinkedHashMap<>();

    /**
     * The field is volatile, so a load on one thread is seen by a later get on any other.
     */
    public static FolkConfig get() {
        return current;
    }

    /**
     * Reads the file into the config in force. A missing file gets the defaults written; a file that can't be read
     * or parsed is logged and the defaults stay in force.
     */
    public static void load() {
        Path file = file();
        // Resetting first means a missing, empty or unreadable file leaves fresh defaults in
        // force, not what an earlier load set.
        current = new FolkConfig();
        if (Files.notExists(file)) {
            // Writes those defaults, so the user gets a complete file to edit.
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            FolkConfig read = GSON.fromJson(reader, FolkConfig.class);
            // An empty file reads as null.
            if (read != null) {
                // A syntax error throws before this line, so nothing from a broken file takes
                // effect, not even keys read before the fault.
                current = read;
            }
        } catch (IOException | JsonParseException unreadable) {
            MeFolkMod.LOGGER.error("Could not read {}, the defaults stay in force", file, unreadable);
        }
    }

    /** Writes the config in force to the file. */
    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(current, writer);
            }
        } catch (IOException unwritable) {
            MeFolkMod.LOGGER.error("Could not write {}", file, unwritable);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(MeFolkMod.MOD_ID + ".json");
    }

    /** That faction's look, else the default look. */
    public Look lookFor(String faction) {
        // looks can be null if the file sets it so; an absent or null entry falls to defaultLook,
        // as does every faction while the map is empty.
        Look look = looks == null ? null : looks.get(faction);
        return look != null ? look : defaultLook;
    }

    /**
     * GenderRoll.shareFor tries a type rule, then the full faction id, then its path, then a
     * matching biome prefix, then share, and clamps the result to 0..1.
     */
    public static final class Women {
        /** The share of women where no rule below matches, 0 to 1. */
        public double share = 0.5;
        /** Gives the configured factions' preset sets a female pool. */
        public boolean injectMissingPresets = true;
        /** Also rebuilds female pools that a preset set already has. */
        public boolean restyleExisting = false;
        /** Faction names whose preset sets get a female pool. */
        public List<String> factions = new ArrayList<>();
        /** Share by NPC type id. */
        public Map<String, Double> shareByType = new LinkedHashMap<>();
        /** Share by faction id, or by its path alone. */
        public Map<String, Double> shareByFaction = new LinkedHashMap<>();
        /** Share by biome id or the start of one. */
        public Map<String, Double> shareByRegion = new LinkedHashMap<>();
    }

    public static final class Figure {
        public boolean enabled = true;
        /** Draws the figure over chest armour too, instead of hiding it there. */
        public boolean showInArmour = false;
        public double size = 1.0;
        /** How much larger than size an NPC's figure may be, as a share of size. */
        public double sizeVariation = 0.2;
        public double depth = 1.0;
    }

    public static final class Hair {
        public boolean enabled = true;
        /** Draws the hair fall over chest armour too. */
        public boolean overArmour = true;
        public double length = 1.0;
    }

    /**
     * intensityUnder turns underArmour into a factor of 1 minus it under chest armour, floored at
     * zero: 0.25 gives 0.75, and 3 gives 0.
     */
    public static final class Physics {
        public boolean enabled = true;
        public double intensity = 1.0;
        public double damping = 0.4;
        /** Blocks from the camera within which NPCs bounce. */
        public int distance = 32;
        /** How much chest armour muffles the bounce, 0 to 1. */
        public double underArmour = 0.25;
    }

    /** Pattern and skin ids that replace a man's; an empty or missing list keeps his. */
    public static final class Look {
        /**
         * Head and hair lists of equal length give one woman per index, so three of each make
         * three women, the second with h2 and r2; lengths that differ give one woman with all the
         * heads.
         */
        public List<String> body = new ArrayList<>();
        public List<String> head = new ArrayList<>();
        public List<String> hair = new ArrayList<>();
        public List<String> eyebrow = new ArrayList<>();
        public List<String> eye = new ArrayList<>();
        public List<String> skin = new ArrayList<>();
    }
}
