// Stand-in for Minecraft's decorated pot block.
package net.minecraft;

public class class_8168 extends class_2248 {
}
