// Stand-in for Minecraft's button.
package net.minecraft;

public class class_4185 {
    private class_2561 message;
    private final class_4241 onPress;
    private int x;
    private int y;
    private int width = 150;
    private int height = 20;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void press() {
        onPress.onPress(this);
    }

    @Override
    public String toString() {
        return message.getString() + " at " + x + "," + y + " " + width + "x" + height;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /**
     * Returns the one button made with the builder; the real builder makes a fresh button on each
     * build.
     */
    public record class_7840(class_4185 method_46431) {
        public class_7840 method_46433(int x, int y) {
            method_46431.x = x;
            method_46431.y = y;
            return this;
        }

        public class_7840 method_46437(int width, int height) {
            method_46431.width = width;
            method_46431.height = height;
            return this;
        }
    }
}
