// Stand-in for Minecraft's ModelPart: pivot, angles, scale, boxes and children. Rendering records each box into the
// vertex consumer with the part's path, the vertical scale it is drawn at and the height of its pivot.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class class_630 {

    /** pivotX, pivotY, pivotZ. */
    public float field_3657, field_3656, field_3655;
    /** pitch, yaw, roll. */
    public float field_3654, field_3675, field_3674;
    /** xScale, yScale, zScale. */
    public float field_37938 = 1.0F, field_37939 = 1.0F, field_37940 = 1.0F;

    private final List<Set<class_2350>> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<Set<class_2350>> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    /** getChild. */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** copyTransform. */
    public void method_17138(class_630 other) {
        field_3657 = other.field_3657;
        field_3656 = other.field_3656;
        field_3655 = other.field_3655;
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
        field_37938 = other.field_37938;
        field_37939 = other.field_37939;
        field_37940 = other.field_37940;
    }

    /** render. */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        render("", 1.0F, 0.0F, vertices, color);
    }

    /** Keeps the vertical scale and the sum of the pivots' heights down to each part. */
    private void render(String path, float scale, float height, class_4588 vertices, int color) {
        // Only the y scale and y pivot count here; rotations, x and z pivots, light and overlay
        // are ignored, where Minecraft's ModelPart applies them all.
        float drawnScale = scale * field_37939;
        float drawnHeight = height + field_3656;
        for (Set<class_2350> faces : cuboids) {
            vertices.cuboid(path, faces.size(), drawnScale, drawnHeight, color);
        }
        children.forEach((name, child) -> child.render(path.isEmpty() ? name : path + "/" + name,
                drawnScale, drawnHeight, vertices, color));
    }
}
