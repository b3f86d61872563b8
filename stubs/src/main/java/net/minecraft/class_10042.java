// Stand-in for Minecraft's LivingEntityRenderState, with the data that Fabric API keeps on every render state.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;

/**
 * Carries only Fabric's data map, none of LivingEntityRenderState's own fields such as the body
 * yaw.
 */
public class class_10042 implements FabricRenderState {

    private final Map<RenderStateDataKey<?>, Object> data = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getDataOrDefault(RenderStateDataKey<T> key, T defaultValue) {
        return data.containsKey(key) ? (T) data.get(key) : defaultValue;
    }

    @Override
    public <T> void setData(RenderStateDataKey<T> key, T value) {
        data.put(key, value);
    }
}
