// Stand-in for Minecraft's Registries: the static item registry.
package net.minecraft;

public final class class_7923 {

    /** Registries.ITEM. */
    public static final class_2378<class_1792> field_41178 =
            new class_2378<>(class_5321.method_29180(class_2960.method_60655("minecraft", "item")));

    private class_7923() {
    }
}
