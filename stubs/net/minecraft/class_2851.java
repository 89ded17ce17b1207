// Stand-in for Minecraft's player input packet.
package net.minecraft;

public record class_2851(class_10185 input) implements class_2596 {
    @Override
    public String toString() {
        return "input sneak=" + input.comp_3164();
    }
}
