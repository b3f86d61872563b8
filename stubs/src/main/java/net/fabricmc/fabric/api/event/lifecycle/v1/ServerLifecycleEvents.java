// Stand-in for Fabric API's ServerLifecycleEvents: the server start and the end of a data pack reload.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {

    public static final Event<ServerStarted> SERVER_STARTED = new Event<>();
    public static final Event<EndDataPackReload> END_DATA_PACK_RELOAD = new Event<>();

    private ServerLifecycleEvents() {
    }

    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    public interface EndDataPackReload {
        /**
         * Fabric API types resourceManager as LifecycledResourceManager, not Object.
         */
        void endDataPackReload(MinecraftServer server, Object resourceManager, boolean success);
    }
}
