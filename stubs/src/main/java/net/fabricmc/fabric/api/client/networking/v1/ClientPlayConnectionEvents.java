// Stand-in for Fabric API's ClientPlayConnectionEvents: the client joining a world.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {

    public static final Event<Join> JOIN = new Event<>();

    private ClientPlayConnectionEvents() {
    }

    /** The stand-in has no network: the handler and the packet sender are null. */
    public interface Join {
        /**
         * Fabric API types these as ClientPlayNetworkHandler and PacketSender.
         */
        void onPlayReady(Object handler, Object sender, class_310 client);
    }
}
