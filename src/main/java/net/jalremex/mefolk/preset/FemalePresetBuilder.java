package net.jalremex.mefolk.preset;

import java.util.ArrayList;
import java.util.List;

import net.jalremex.mefolk.config.FolkConfig;
import net.minecraft.class_2960;
import net.sevenstars.api.dtos.WeightedIdentifier;
import net.sevenstars.api.dtos.WeightedPool;
import net.sevenstars.jalremex.resources.datas.common.CharacterMaterialTypes;
import net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes;
import net.sevenstars.jalremex.resources.datas.texture_presets.WeightedTexturePresetHolder;

/**
 * Builds a woman's look out of a man's.
 *
 * <p>Each male preset is copied, its body, head, hair, eyebrow, eye and skin are replaced with the configured
 * look, and its beard is removed.</p>
 */
public final class FemalePresetBuilder {

    /**
     * Weight given to the {@code minecraft:empty} pattern when it appears in a replaced part.
     */
    private static final int EMPTY_WEIGHT = 24;

    // Markers of non-human head patterns.
    private static final List<String> NON_HUMAN_HEADS = List.of("head_goblin", "head_uruk");

    private FemalePresetBuilder() {
    }

    /**
     * Whether the pool has presets and none of their head patterns is a non-human one.
     */
    public static boolean canDressAsWoman(WeightedPool<WeightedTexturePresetHolder> male) {
        // A null or empty pool is never dressed, so callers may pass pools straight from the map.
        if (male == null || male.elements == null || male.elements.isEmpty()) {
            return false;
        }
        for (WeightedTexturePresetHolder holder : male.elements) {
            // Null holders and holders without head patterns are skipped; they do not disqualify
            // the pool.
            if (holder == null) {
                continue;
            }
            WeightedPool<WeightedIdentifier> heads = holder.getPatterns(CharacterPatternTypes.HEAD);
            if (heads == null || heads.elements == null) {
                continue;
            }
            for (WeightedIdentifier head : heads.elements) {
                class_2960 pattern = head == null ? null : head.getItem();
                // One non-human head anywhere rejects the whole pool. Matching is by substring, so
                // any head path containing a marker counts.
                if (pattern != null && isNonHuman(pattern.method_12832())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isNonHuman(String head) {
        for (String marker : NON_HUMAN_HEADS) {
            if (head.contains(marker)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new pool of women built from {@code male}: one woman per male preset, or one per matched set when the look
     * has matched head and hair lists. The male pool is left untouched.
     */
    public static WeightedPool<WeightedTexturePresetHolder> build(WeightedPool<WeightedTexturePresetHolder> male,
                                                                  FolkConfig.Look look) {
        List<WeightedTexturePresetHolder> women = new ArrayList<>();
        // Example: three heads and three hairs give three women per male preset. Three heads and
        // two hairs give 0 sets and one woman per preset.
        int sets = matchedSets(look);
        // male.elements must be non-null. Callers pass only pools that canDressAsWoman accepted.
        for (WeightedTexturePresetHolder holder : male.elements) {
            if (holder == null) {
                continue;
            }
            // One preset per matched set, or a single preset taking every element.
            for (int set = 0; set < Math.max(sets, 1); set++) {
                // -1 makes pick return each list whole.
                women.add(dress(holder, look, sets > 0 ? set : -1));
            }
        }
        return new WeightedPool<>(women);
    }

    /**
     * How many matched sets the look has: the size of the head list when it is above one and the hair list has
     * the same size, otherwise 0.
     */
    private static int matchedSets(FolkConfig.Look look) {
        if (look.head == null || look.hair == null) {
            return 0;
        }
        int size = look.head.size();
        // A single head needs no matching, so a size of 1 also gives 0.
        return size > 1 && look.hair.size() == size ? size : 0;
    }

    /**
     * One woman. {@code set} >= 0 takes the matched set's element out of head, hair, eye and skin together; -1
     * takes every element, leaving the shape to the draw.
     */
    private static WeightedTexturePresetHolder dress(WeightedTexturePresetHolder holder, FolkConfig.Look look, int set) {
        // All edits below go to the copy, not to holder.
        WeightedTexturePresetHolder woman = holder.copy();

        // Body and eyebrow are never narrowed by set; every listed element stays in.
        replace(woman, CharacterPatternTypes.BODY, look.body);

        replace(woman, CharacterPatternTypes.HEAD, pick(look.head, set));
        replace(woman, CharacterPatternTypes.HAIR, pick(look.hair, set));
        replace(woman, CharacterPatternTypes.EYEBROW, look.eyebrow);
        // Eye and skin are narrowed by set only when their list reaches that index. Otherwise the
        // whole list is used.
        replace(woman, CharacterPatternTypes.EYE, pick(look.eye, set));
        colour(woman, pick(look.skin, set));

        // The beard is cleared whatever the look holds.
        woman.clearPatterns(CharacterPatternTypes.BEARD);
        return woman;
    }

    /**
     * Replaces the skin materials with the given ids, or keeps the existing ones when none of them parse.
     */
    private static void colour(WeightedTexturePresetHolder woman, List<String> skin) {
        if (skin == null || skin.isEmpty()) {
            return;
        }
        List<WeightedIdentifier> shades = new ArrayList<>();
        for (String shade : skin) {
            // Ids that do not parse come back null and are dropped.
            class_2960 parsed = class_2960.method_12829(shade);
            if (parsed != null) {
                // All shades carry the same weight, so each is equally likely.
                shades.add(WeightedIdentifier.fromIdentifier(parsed).withWeight(96));
            }
        }
        // The old skin is cleared only once at least one shade parsed.
        if (!shades.isEmpty()) {
            woman.clearMaterials(CharacterMaterialTypes.SKIN);
            woman.withMaterials(CharacterMaterialTypes.SKIN, shades);
        }
    }

    private static List<String> pick(List<String> pool, int set) {
        // A null pool stays null, which makes replace and colour keep the man's part.
        return set >= 0 && pool != null && set < pool.size() ? List.of(pool.get(set)) : pool;
    }

    /**
     * Replaces one part with a woman's list, or keeps the man's when none of the ids parse. The part is cleared
     * first so that only the new patterns remain.
     */
    private static void replace(WeightedTexturePresetHolder woman, CharacterPatternTypes part, List<String> parts) {
        if (parts == null || parts.isEmpty()) {
            return;
        }
        List<WeightedIdentifier> patterns = new ArrayList<>();
        for (String pattern : parts) {
            class_2960 parsed = class_2960.method_12829(pattern);
            if (parsed == null) {
                continue;
            }
            WeightedIdentifier weighted = WeightedIdentifier.fromIdentifier(parsed);
            // Only minecraft:empty gets EMPTY_WEIGHT. Other patterns keep the weight fromIdentifier
            // gives them.
            if (EMPTY.equals(parsed)) {
                weighted = weighted.withWeight(EMPTY_WEIGHT);
            }
            patterns.add(weighted);
        }
        if (!patterns.isEmpty()) {
            woman.clearPatterns(part);
            woman.withPatterns(part, patterns);
        }
    }

    private static final class_2960 EMPTY = class_2960.method_60655("minecraft", "empty");
}
