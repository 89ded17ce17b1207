// Stand-in for Minecraft's anvil block.
package net.minecraft;

public class class_2199 extends class_2248 {
}
