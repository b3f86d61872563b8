// Stand-in for Minecraft's MatrixStack: the stand-in draws no pixels, so there is nothing to transform.
package net.minecraft;

public final class class_4587 {
}
