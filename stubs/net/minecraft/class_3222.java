// Stand-in for Minecraft's server-side player; the local one plays through this machine's client.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final boolean local;
    public int permissionLevel;

    public class_3222(String name, class_1937 world, boolean local) {
        super(name, world);
        this.local = local;
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    public void method_7311(class_2625 sign, boolean front) {
        System.out.println("server: sign editor opens for " + name + " at " + sign.pos());
    }
}
