// Stand-in for Fabric API's FabricRenderState: extra data kept on each render state.
package net.fabricmc.fabric.api.client.rendering.v1;

public interface FabricRenderState {

    <T> T getDataOrDefault(RenderStateDataKey<T> key, T defaultValue);

    <T> void setData(RenderStateDataKey<T> key, T value);
}
