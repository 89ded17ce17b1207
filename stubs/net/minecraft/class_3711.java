// Stand-in for Minecraft's cartography table block.
package net.minecraft;

public class class_3711 extends class_2248 {
}
