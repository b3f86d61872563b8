// Stand-in for Minecraft's BipedEntityModel: a model with a body part.
package net.minecraft;

public class class_572<T> extends class_583<T> {

    /** body. */
    public final class_630 field_3391;

    public class_572(class_630 root) {
        super(root);
        // Only body is looked up; Minecraft's BipedEntityModel also requires the head, hat, arms
        // and legs.
        this.field_3391 = root.method_32086("body");
    }
}
