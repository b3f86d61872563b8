// Stand-in for Minecraft's ModelPartBuilder: a part's boxes, each kept as the faces it draws. The stand-in draws no
// pixels, so texture origins, sizes and dilations are not kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class class_5606 {

    final List<Set<class_2350>> cuboids = new ArrayList<>();

    /** ModelPartBuilder.create. */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv. */
    public class_5606 method_32101(int u, int v) {
        return this;
    }

    /** cuboid with a dilation: all six faces. */
    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        cuboids.add(EnumSet.allOf(class_2350.class));
        return this;
    }

    /** cuboid with only the given faces. */
    public class_5606 method_49304(float x, float y, float z, float sizeX, float sizeY, float sizeZ, Set<class_2350> faces) {
        cuboids.add(EnumSet.copyOf(faces));
        return this;
    }
}
