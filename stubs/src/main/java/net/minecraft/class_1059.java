// Stand-in for Minecraft's SpriteAtlasTexture: an atlas by its id; the stand-in holds no pixels.
package net.minecraft;

public record class_1059(class_2960 id) {
}
