// Stand-in for Minecraft's util: the operating system, which here prints the URL it would open.
package net.minecraft;

public class class_156 {
    public static class_158 method_668() {
        return new class_158();
    }

    public static class class_158 {
        public void method_670(String url) {
            System.out.println("opens URL " + url);
        }
    }
}
