// Stand-in for Minecraft's smithing table block.
package net.minecraft;

public class class_3717 extends class_2248 {
}
