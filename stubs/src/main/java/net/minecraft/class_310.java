// Stand-in for Minecraft's MinecraftClient: its world, camera and resources, joining, ticking and making renderers.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public final class class_310 {

    private static final class_310 INSTANCE = new class_310();

    /** world. */
    public class_638 field_1687;
    private class_1297 camera;
    private final class_3300 resources = new class_3300();

    /** getInstance. */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** getCameraEntity. */
    public class_1297 method_1560() {
        return camera;
    }

    /** getResourceManager. */
    public class_3300 method_1478() {
        return resources;
    }

    /** The stand-in's own. */
    public void join(class_638 world, class_1297 camera) {
        this.field_1687 = world;
        this.camera = camera;
        // The network handler and packet sender reach listeners as null, where Fabric passes the
        // real ones.
        ClientPlayConnectionEvents.JOIN.fire(listener -> listener.onPlayReady(null, null, this));
    }

    /** The stand-in's own: one client tick of the world's clock. */
    public void tick() {
        field_1687.tickTime();
        // Only the end-of-tick event fires; START_CLIENT_TICK listeners are never called.
        ClientTickEvents.END_CLIENT_TICK.fire(listener -> listener.onEndTick(this));
    }

    /** The stand-in's own: the mods add their feature renderers as the renderer is made. */
    public <R extends class_922<?, ?, ?>> R createRenderer(R renderer) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.fire(
                listener -> listener.registerRenderers(null, renderer, renderer::addFeature, null));
        return renderer;
    }
}
