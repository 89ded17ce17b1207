// Stand-in for Minecraft's item stack; one with no item is empty.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_1269 method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return item.use(world, user, hand);
    }
}
