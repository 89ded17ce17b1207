// Stand-in for Minecraft's client-side player.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_634 field_3944;
    public final class_744 field_3913 = new class_744();

    public class_746(String name, class_1937 world, class_634 connection) {
        super(name, world);
        this.field_3944 = connection;
    }

    /**
     * Ignores overlay, which the real client shows above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }
}
