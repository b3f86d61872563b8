// Stand-in for Minecraft's ClientWorld: a client-side world and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {

    private final List<class_1297> entities = new ArrayList<>();

    public class_638(class_5455 registries) {
        super(true, registries);
    }

    /** getEntities. */
    public Iterable<class_1297> method_18112() {
        return entities;
    }

    /** The stand-in's own. */
    public void add(class_1297 entity) {
        entities.add(entity);
    }
}
