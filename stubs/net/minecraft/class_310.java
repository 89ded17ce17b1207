// Stand-in for Minecraft's client: its world, player and open screen; tasks run at once.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public final class_1937 world = new class_1937(true);
    public class_746 field_1724;
    public class_437 screen;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen == null) {
            System.out.println("screen closed");
            return;
        }
        screen.init(427, 240);
        screen.print();
    }

    public void execute(Runnable task) {
        task.run();
    }
}
