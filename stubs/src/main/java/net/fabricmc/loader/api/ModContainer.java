// Stand-in for Fabric Loader's ModContainer: one fabric.mod.json and the class path root it was found in.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import com.google.gson.JsonObject;

public final class ModContainer {

    private final URL descriptor;
    private final JsonObject metadata;

    ModContainer(URL descriptor, JsonObject metadata) {
        this.descriptor = descriptor;
        this.metadata = metadata;
    }

    /** The stand-in's own, as are the members below. */
    public String id() {
        return metadata.get("id").getAsString();
    }

    JsonObject metadata() {
        return metadata;
    }

    /** Whether the mod's own files hold this path, such as resourcepacks/x/pack.mcmeta. */
    public boolean holds(String path) {
        try (InputStream in = new URL(descriptor, path).openStream()) {
            return in != null;
        } catch (IOException missing) {
            return false;
        }
    }
}
