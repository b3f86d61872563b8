// Stand-in for Middle-earth's WeightedIdentifier: an id and its weight in a pool.
package net.sevenstars.api.dtos;

import net.minecraft.class_2960;

public final class WeightedIdentifier {

    /** The stand-in's weight for an id given none. */
    private static final int DEFAULT_WEIGHT = 100;

    private final class_2960 item;
    private final int weight;

    private WeightedIdentifier(class_2960 item, int weight) {
        this.item = item;
        this.weight = weight;
    }

    public static WeightedIdentifier fromIdentifier(class_2960 id) {
        return new WeightedIdentifier(id, DEFAULT_WEIGHT);
    }

    public WeightedIdentifier withWeight(int weight) {
        return new WeightedIdentifier(item, weight);
    }

    public class_2960 getItem() {
        return item;
    }

    /** The stand-in's own. */
    public int weight() {
        return weight;
    }
}
