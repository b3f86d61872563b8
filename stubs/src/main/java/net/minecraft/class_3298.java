// Stand-in for Minecraft's Resource: where one resource file is.
package net.minecraft;

import java.net.URL;

/**
 * Holds only a URL; Minecraft's Resource opens through its pack's input supplier.
 */
public record class_3298(URL url) {
}
