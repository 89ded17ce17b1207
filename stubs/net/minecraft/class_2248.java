// Stand-in for Minecraft's block: the base of every block kind; the stand-in game names each one.
package net.minecraft;

public class class_2248 {
    public String name = "air";

    @Override
    public String toString() {
        return name;
    }
}
