// Stand-in for Middle-earth's main class: its id helper.
package net.sevenstars.jalremex;

import net.minecraft.class_2960;

public final class JalreMex {

    private JalreMex() {
    }

    /** The id with the prefix's path put before its own. */
    public static class_2960 ofPrefix(class_2960 id, class_2960 prefix) {
        return class_2960.method_60655(id.method_12836(), prefix.method_12832() + id.method_12832());
    }
}
