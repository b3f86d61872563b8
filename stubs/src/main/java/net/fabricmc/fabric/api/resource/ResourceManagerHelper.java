// Stand-in for Fabric API's ResourceManagerHelper: the built-in resource packs that mods register.
package net.fabricmc.fabric.api.resource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class ResourceManagerHelper {

    /** The stand-in's own: one registered pack, found under resourcepacks/(path)/ in its mod. */
    public record BuiltinPack(class_2960 id, ModContainer mod, class_2561 name, ResourcePackActivationType activation) {
        public String root() {
            return "resourcepacks/" + id.method_12832() + "/";
        }
    }

    /**
     * Every pack registered so far, in registration order; Fabric API keeps no such public list.
     */
    public static final List<BuiltinPack> PACKS = new CopyOnWriteArrayList<>();

    private ResourceManagerHelper() {
    }

    /** Registers the pack when its mod holds resourcepacks/(path)/pack.mcmeta, and says whether it did. */
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, class_2561 displayName,
                                                      ResourcePackActivationType activationType) {
        BuiltinPack pack = new BuiltinPack(id, container, displayName, activationType);
        if (!container.holds(pack.root() + "pack.mcmeta")) {
            return false;
        }
        PACKS.add(pack);
        return true;
    }
}
