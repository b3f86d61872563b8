// Stand-in for Middle-earth's CharacterMaterialTypes: the colours of a character's look.
package net.sevenstars.jalremex.resources.datas.common;

public enum CharacterMaterialTypes {
    SKIN
}
