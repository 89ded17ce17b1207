// Stand-in for Minecraft's ender chest block.
package net.minecraft;

public class class_2336 extends class_2248 {
}
