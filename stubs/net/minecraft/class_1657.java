// Stand-in for Minecraft's player: what each hand holds and which items cool down.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1657 extends class_1297 {
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final class_1796 cooldowns = new class_1796();

    protected class_1657(String name, class_1937 world) {
        super(name, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, new class_1799(null));
    }

    public class_1796 method_7357() {
        return cooldowns;
    }
}
