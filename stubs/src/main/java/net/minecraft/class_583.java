// Stand-in for Minecraft's EntityModel: a model's root part, rendered whole.
package net.minecraft;

public class class_583<T> {

    private final class_630 root;

    public class_583(class_630 root) {
        this.root = root;
    }

    /** getRootPart. */
    public class_630 method_63512() {
        return root;
    }

    /** render. */
    public void method_62100(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        root.method_22699(matrices, vertices, light, overlay, color);
    }
}
