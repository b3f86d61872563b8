// Stand-in for Middle-earth's WeightedPool: a list to draw from.
package net.sevenstars.api.dtos;

import java.util.List;
import java.util.Random;
import java.util.function.ToIntFunction;

public class WeightedPool<T> {

    public List<T> elements;

    public WeightedPool(List<T> elements) {
        this.elements = elements;
    }

    /** The stand-in's own: one element, each as likely as its weight; null from an empty pool. */
    public T roll(Random random, ToIntFunction<T> weight) {
        int total = elements.stream().mapToInt(weight).sum();
        int draw = total > 0 ? random.nextInt(total) : 0;
        for (T element : elements) {
            draw -= weight.applyAsInt(element);
            if (draw < 0) {
                return element;
            }
        }
        return null;
    }
}
