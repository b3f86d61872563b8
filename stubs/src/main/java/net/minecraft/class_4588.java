// Stand-in for Minecraft's VertexConsumer: records each box drawn into it, with its texture or sprite and tint.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_4588 {

    private final List<String> drawn;
    private final String texture;

    public class_4588(String texture) {
        this(new ArrayList<>(), texture);
    }

    private class_4588(List<String> drawn, String texture) {
        this.drawn = drawn;
        this.texture = texture;
    }

    /** The stand-in's own: the same buffer, drawing one sprite of its atlas. */
    public class_4588 sprite(class_2960 sprite) {
        return new class_4588(drawn, sprite.toString());
    }

    /** The stand-in's own. */
    public void cuboid(String part, int faces, float scale, float height, int color) {
        drawn.add(String.format("%s %s faces=%d scale=%.2f y=%.2f tint=%08x", texture, part, faces, scale, height, color));
    }

    /** The stand-in's own: what was drawn, a line a box. */
    public List<String> drawn() {
        return drawn;
    }
}
