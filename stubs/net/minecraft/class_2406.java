// Stand-in for Minecraft's loom block.
package net.minecraft;

public class class_2406 extends class_2248 {
}
