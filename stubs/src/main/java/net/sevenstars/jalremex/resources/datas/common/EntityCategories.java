// Stand-in for Middle-earth's EntityCategories: the categories an NPC's looks are kept under.
package net.sevenstars.jalremex.resources.datas.common;

public enum EntityCategories {
    MALE,
    FEMALE
}
