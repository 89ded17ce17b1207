// Stand-in for Minecraft's hopper block.
package net.minecraft;

public class class_2377 extends class_2248 {
}
