// Stand-in for Minecraft's crafter block.
package net.minecraft;

public class class_8886 extends class_2248 {
}
