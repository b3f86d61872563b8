// Stand-in for Middle-earth's CharacterPatternTypes: the parts of a character's look.
package net.sevenstars.jalremex.resources.datas.common;

public enum CharacterPatternTypes {
    BODY,
    HEAD,
    HAIR,
    EYEBROW,
    EYE,
    BEARD
}
