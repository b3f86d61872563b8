// Stand-in for Minecraft's FeatureRendererContext: what a feature renderer draws on.
package net.minecraft;

public interface class_3883<S, M> {

    /** getModel. */
    M method_4038();
}
