// Stand-in for Minecraft's entity.
package net.minecraft;

public class class_1297 {
    public final String name;
    private final class_1937 world;

    public class_1297(String name, class_1937 world) {
        this.name = name;
        this.world = world;
    }

    public class_1937 method_73183() {
        return world;
    }

    /**
     * Fixed at 0 in this stub, whatever way the entity faces.
     */
    public float method_36454() {
        return 0;
    }

    public float method_36455() {
        return 0;
    }
}
