// Stand-in for Minecraft's sign block entity.
package net.minecraft;

public record class_2625(class_2338 pos) {
}
