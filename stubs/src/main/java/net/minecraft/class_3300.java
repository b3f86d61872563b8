// Stand-in for Minecraft's ResourceManager: assets/<namespace>/<path> in the registered built-in packs, then on the
// class path.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public final class class_3300 {

    /** getResource. */
    public Optional<class_3298> method_14486(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (ResourceManagerHelper.BuiltinPack pack : ResourceManagerHelper.PACKS) {
            URL url = loader.getResource(pack.root() + path);
            if (url != null) {
                return Optional.of(new class_3298(url));
            }
        }
        return Optional.ofNullable(loader.getResource(path)).map(class_3298::new);
    }
}
