// Stand-in for Minecraft's MinecraftServer: its registries, its world, and its start and reload events.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1937;
import net.minecraft.class_5455;

public class MinecraftServer {

    private final class_5455 registries;
    public final class_1937 world;

    public MinecraftServer(class_5455 registries) {
        this.registries = registries;
        this.world = new class_1937(false, registries);
    }

    /** getRegistryManager. */
    public class_5455 method_30611() {
        return registries;
    }

    /** The stand-in's own. */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.fire(listener -> listener.onServerStarted(this));
    }

    /** The stand-in's own: /reload, which keeps the registries. */
    public void reload() {
        // Listeners get a null resource manager and success true, and START_DATA_PACK_RELOAD never
        // fires.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.fire(listener -> listener.endDataPackReload(this, null, true));
    }
}
