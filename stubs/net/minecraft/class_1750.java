// Stand-in for Minecraft's item placement context.
package net.minecraft;

public record class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
}
