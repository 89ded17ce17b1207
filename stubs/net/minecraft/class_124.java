// Stand-in for Minecraft's text formatting: the colours the mod names; a console shows none.
package net.minecraft;

public enum class_124 {
    field_1060, field_1061, field_1065
}
