// Stand-in for Minecraft's enchanting table block.
package net.minecraft;

public class class_2331 extends class_2248 {
}
