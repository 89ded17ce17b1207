// Stand-in for Minecraft's client play handler: this machine's client's connection to the server.
package net.minecraft;

public record class_634(class_3244 connection) {
    public void method_52787(class_2596 packet) {
        System.out.println("client sends: " + packet);
    }
}
