// Stand-in for Minecraft's screen: its buttons, printed with what it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    public final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /**
     * Draws nothing, not even the buttons; the real screen's render draws every added widget.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25422() {
        return true;
    }

    public void print() {
        System.out.println("screen " + field_22785.getString());
        for (int i = 0; i < buttons.size(); i++) {
            System.out.println("  [" + i + "] " + buttons.get(i));
        }
        method_25394(new class_332(), 0, 0, 0);
    }
}
