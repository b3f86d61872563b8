// Stand-in for Minecraft's DynamicRegistryManager: a world's registries by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5455 {

    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /** DynamicRegistryManager.getOrThrow. */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (class_2378<E>) registry;
    }

    /** The stand-in's own: the registry under this key, made empty the first time. */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> create(class_5321<class_2378<E>> key) {
        return (class_2378<E>) registries.computeIfAbsent(key, k -> new class_2378<>(key));
    }
}
