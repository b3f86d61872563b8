// Stand-in for Minecraft's Text: a translatable text, translated from the mods' assets/<id>/lang/en_us.json.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class class_2561 {

    private final String key;

    private class_2561(String key) {
        this.key = key;
    }

    /** Text.translatable. */
    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    /** The text in en_us, or its key when no mod translates it. */
    public String getString() {
        // Reads only en_us, from each mod's file on the system class path with the first match
        // winning; Minecraft's Text uses the selected language loaded from resource packs.
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            String lang = "assets/" + mod.id() + "/lang/en_us.json";
            try (InputStream in = ClassLoader.getSystemResourceAsStream(lang)) {
                if (in == null) {
                    continue;
                }
                JsonElement text = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().get(key);
                if (text != null) {
                    return text.getAsString();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return key;
    }
}
