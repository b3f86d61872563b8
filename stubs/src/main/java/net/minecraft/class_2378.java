// Stand-in for Minecraft's Registry: values by key, in the order they were registered.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {

    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_5321<T>, T> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Registry.getEntrySet. */
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        return entries.entrySet();
    }

    /** Registry.getId: null for a value that is not registered. */
    public class_2960 method_10221(T value) {
        for (Map.Entry<class_5321<T>, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey().method_29177();
            }
        }
        return null;
    }

    /** The stand-in's own. */
    public T register(class_2960 id, T value) {
        // A second value under the same id replaces the first and keeps its place in the order;
        // Minecraft's registries reject a duplicate key with an exception.
        entries.put(class_5321.method_29179(key, id), value);
        return value;
    }

    /** The stand-in's own: null for an id that is not registered. */
    public T get(class_2960 id) {
        return entries.get(class_5321.method_29179(key, id));
    }
}
