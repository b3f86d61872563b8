// Stand-in for Minecraft's Biome: only its registry key matters here.
package net.minecraft;

public final class class_1959 {
}
