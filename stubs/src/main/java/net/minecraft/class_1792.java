// Stand-in for Minecraft's Item: an item type and the item tags it is in.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Tags are stored on the item here; in Minecraft they are bound to the item's registry entry and
 * loaded from data packs.
 */
public class class_1792 {

    /** The stand-in's own. */
    public final Set<class_6862<class_1792>> tags = new HashSet<>();
}
