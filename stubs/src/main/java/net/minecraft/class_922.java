// Stand-in for Minecraft's LivingEntityRenderer: fills a render state from the entity, then draws its features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>>
        implements class_3883<S, M> {

    private final M model;
    protected final List<class_3887<S, M>> features = new ArrayList<>();

    protected class_922(M model) {
        this.model = model;
    }

    @Override
    public M method_4038() {
        return model;
    }

    /** createRenderState. */
    public abstract S method_55269();

    /** updateRenderState. */
    public void method_62354(T entity, S state, float tickDelta) {
    }

    /** The stand-in's own: what the feature registration helper adds to. */
    @SuppressWarnings("unchecked")
    public void addFeature(class_3887<?, ?> feature) {
        features.add((class_3887<S, M>) feature);
    }

    /** The stand-in's own: one frame of one entity, its features drawn into the given buffers. */
    public S render(T entity, float tickDelta, class_4597 buffers) {
        S state = method_55269();
        method_62354(entity, state, tickDelta);
        class_4587 matrices = new class_4587();
        // The model itself is never drawn, and light is fixed at full brightness; Minecraft's
        // renderer draws the model first, lit by the entity's light.
        for (class_3887<S, M> feature : features) {
            feature.method_4199(matrices, buffers, 0xF000F0, state,
                    entity.field_42108.method_48569(), entity.field_42108.method_48566());
        }
        return state;
    }
}
