// Stand-in for Minecraft's smoker block.
package net.minecraft;

public class class_3716 extends class_2248 {
}
