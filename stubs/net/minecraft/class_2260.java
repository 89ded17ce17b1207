// Stand-in for Minecraft's brewing stand block.
package net.minecraft;

public class class_2260 extends class_2248 {
}
