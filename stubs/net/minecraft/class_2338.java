// Stand-in for Minecraft's block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 up() {
        return new class_2338(x, y + 1, z);
    }

    @Override
    public String toString() {
        // Prints as "x y z", unlike Minecraft's labelled form.
        return x + " " + y + " " + z;
    }
}
