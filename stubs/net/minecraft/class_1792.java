// Stand-in for Minecraft's item; one that cools down stays cooling after use until its user's next tick.
package net.minecraft;

public class class_1792 {
    public final String name;
    private final boolean coolsDown;

    public class_1792(String name, boolean coolsDown) {
        this.name = name;
        this.coolsDown = coolsDown;
    }

    public class_1269 use(class_1937 world, class_1657 user, class_1268 hand) {
        System.out.println(world.side() + ": " + user.name + " uses " + name + " (" + hand + " hand)");
        if (coolsDown) {
            user.method_7357().cooling.add(this);
        }
        return class_1269.field_5812;
    }
}
