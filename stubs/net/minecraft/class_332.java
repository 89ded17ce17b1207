// Stand-in for Minecraft's draw context: prints what is drawn.
package net.minecraft;

public class class_332 {
    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        System.out.println("  draws " + text.getString() + " at " + x + "," + y);
    }
}
