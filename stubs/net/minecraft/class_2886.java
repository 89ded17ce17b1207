// Stand-in for Minecraft's use-item packet.
package net.minecraft;

public record class_2886(class_1268 hand, int sequence, float yaw, float pitch) implements class_2596 {
    @Override
    public String toString() {
        return "use item (" + hand + " hand)";
    }
}
