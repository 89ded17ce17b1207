// Stand-in for Minecraft's stonecutter block.
package net.minecraft;

public class class_3718 extends class_2248 {
}
