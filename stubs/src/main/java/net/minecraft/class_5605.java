// Stand-in for Minecraft's Dilation: how far a box is swollen on every side.
package net.minecraft;

/**
 * Holds a single radius; Minecraft's Dilation keeps separate X, Y and Z radii.
 */
public record class_5605(float radius) {
}
