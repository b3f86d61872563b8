// Stand-in for Minecraft's DyedColorComponent.
package net.minecraft;

public final class class_9282 {

    private class_9282() {
    }

    /** DyedColorComponent.getColor: the stack's dye, opaque, or the default when it has none. */
    public static int method_57470(class_1799 stack, int defaultColor) {
        return stack.dye() == null ? defaultColor : 0xFF000000 | stack.dye();
    }
}
