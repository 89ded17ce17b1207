// Stand-in for Minecraft's beacon block.
package net.minecraft;

public class class_2238 extends class_2248 {
}
