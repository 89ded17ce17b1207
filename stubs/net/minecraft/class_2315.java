// Stand-in for Minecraft's dispenser block.
package net.minecraft;

public class class_2315 extends class_2248 {
}
