// Stand-in for Minecraft's blast furnace block.
package net.minecraft;

public class class_3710 extends class_2248 {
}
