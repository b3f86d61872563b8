package net.jalremex.mefolk.gender;

import java.util.Map;
import java.util.UUID;

import net.jalremex.mefolk.config.FolkConfig;

/**
 * Decides whether an NPC is a woman, and how common women are among it.
 *
 * <p>The roll is a pure function of the NPC's UUID, so the same NPC always draws the same number. The UUID's bits
 * are run through {@link #mix} first so that fixed fields in it do not skew the draw.</p>
 *
 * <p>Everything here is static and touches no Middle-earth class.</p>
 */
public final class GenderRoll {

    /**
     * A salt that can be passed to {@link #draw(UUID, long)}; the plain draw uses none.
     */
    public static final long BUILD_SALT = 407714714085L;
    private GenderRoll() {}

    /** The NPC's draw in {@code [0, 1)}; it is a woman when this is below her share. */
    public static double draw(UUID uuid) {
        return draw(uuid, 0L);
    }

    public static double draw(UUID uuid, long buildSalt) {
        // Returns 1.0, which no clamped share exceeds, so an NPC without a UUID is never a woman.
        if (uuid == null) {
            return 1.0;
        }
        // The salt shifts the low half before mixing; a salt of 0 gives the plain draw.
        long mixed = mix(uuid.getMostSignificantBits()
                ^ mix(uuid.getLeastSignificantBits() + buildSalt));
        // Take 53 bits: that is exactly what fits in a double below 1.0, so the draw is never exactly 1 and a
        // configured share of 1.0 therefore means every NPC - no more, no less.
        return (mixed >>> 11) * (1.0 / (1L << 53));
    }

    // SplitMix64 finaliser: good statistical spread from small arithmetic, with no allocation and no randomness.
    private static long mix(long z) {
        z += 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /**
     * The share of women for this NPC, most specific rule first: its type, then its faction, then its faction once
     * more with the namespace stripped, then the first matching region, then the default. The result is clamped to
     * {@code [0, 1]}.
     */
    public static double shareFor(FolkConfig config, String typeId, String factionId, String biomeId) {
        FolkConfig.Women women = config.women;
        Double share = exact(women.shareByType, typeId);
        if (share == null) share = exact(women.shareByFaction, factionId);
        // A faction id "a:b" is tried once as written and then as "b".
        if (share == null) share = exact(women.shareByFaction, pathOf(factionId));
        // When several keys are prefixes of the biome id, the one returned follows the map's
        // iteration order.
        if (share == null) share = prefix(women.shareByRegion, biomeId);
        // Example: 1.5 becomes 1.0, and -0.2 becomes 0.0.
        return clamp(share == null ? women.share : share);
    }

    public static boolean isWoman(UUID uuid, double share) {
        // A share of 0 is never met because draws start at 0. A share of 0.25 selects about a
        // quarter of UUIDs.
        return draw(uuid) < share;
    }

    private static Double exact(Map<String, Double> table, String key) {
        // A key mapped to null reads like an absent key, so the next rule is tried.
        return table == null || table.isEmpty() || key == null ? null : table.get(key);
    }

    /**
     * An exact match first, otherwise the first key that {@code key} starts with.
     */
    private static Double prefix(Map<String, Double> table, String key) {
        if (table == null || table.isEmpty() || key == null) {
            return null;
        }
        // The full id wins over any shorter prefix.
        Double exact = table.get(key);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, Double> row : table.entrySet()) {
            if (key.startsWith(row.getKey())) {
                return row.getValue();
            }
        }
        return null;
    }

    /**
     * The path of a {@code namespace:path} id. An id without a colon passes through whole.
     */
    public static String pathOf(String id) {
        if (id == null) {
            return null;
        }
        int colon = id.indexOf(':');
        // Only the first colon splits: "a:b:c" gives "b:c".
        return colon < 0 ? id : id.substring(colon + 1);
    }

    private static double clamp(double share) {
        // NaN fails this test and Math.min keeps it. No draw is below NaN, so no NPC becomes a
        // woman.
        if (share <= 0.0) {
            return 0.0;
        }
        return Math.min(share, 1.0);
    }
}
