// Stand-in for Minecraft's grindstone block.
package net.minecraft;

public class class_3713 extends class_2248 {
}
