// Stand-in for Fabric API's LivingEntityFeatureRendererRegistrationCallback: fired as the game creates a living
// entity renderer; the helper adds to that renderer's features.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3887;
import net.minecraft.class_922;

public interface LivingEntityFeatureRendererRegistrationCallback {

    /**
     * Fabric API's registerRenderers types entityType as EntityType and context as a renderer
     * factory context.
     */
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<>();

    /** The stand-in has no entity types or renderer factories: entityType and context are null. */
    void registerRenderers(Object entityType, class_922<?, ?, ?> entityRenderer,
                           RegistrationHelper registrationHelper, Object context);

    interface RegistrationHelper {
        void register(class_3887<?, ?> featureRenderer);
    }
}
