// Stand-in for Minecraft's VertexConsumerProvider: a buffer per render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {

    class_4588 getBuffer(class_1921 layer);

    /** The stand-in's own: keeps what each render layer drew. */
    final class Recorder implements class_4597 {

        public final Map<String, class_4588> layers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return layers.computeIfAbsent(layer.toString(), name -> new class_4588(layer.texture().toString()));
        }
    }
}
