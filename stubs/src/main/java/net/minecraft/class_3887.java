// Stand-in for Minecraft's FeatureRenderer: one layer drawn on top of an entity's model.
package net.minecraft;

public abstract class class_3887<S, M> {

    private final class_3883<S, M> context;

    public class_3887(class_3883<S, M> context) {
        this.context = context;
    }

    /** getContextModel. */
    public M method_17165() {
        return context.method_4038();
    }

    /** render. */
    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, S state,
                                     float limbAngle, float limbDistance);
}
