// Stand-in for Fabric API's RenderStateDataKey: a key into a render state's data, equal only to itself.
package net.fabricmc.fabric.api.client.rendering.v1;

public final class RenderStateDataKey<T> {

    private RenderStateDataKey() {
    }

    public static <T> RenderStateDataKey<T> create() {
        return new RenderStateDataKey<>();
    }
}
