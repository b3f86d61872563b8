// Stand-in for Fabric API's Event: keeps its listeners in order, and the stand-in game calls each of them.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Event<T> {

    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * Fabric API's Event calls listeners through invoker() instead.
     */
    public void fire(Consumer<T> call) {
        listeners.forEach(call);
    }
}
