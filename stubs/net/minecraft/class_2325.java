// Stand-in for Minecraft's dropper block.
package net.minecraft;

public class class_2325 extends class_2315 {
}
