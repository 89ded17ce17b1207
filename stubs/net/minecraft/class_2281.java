// Stand-in for Minecraft's chest block.
package net.minecraft;

public class class_2281 extends class_2248 {
}
