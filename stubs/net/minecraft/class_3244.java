// Stand-in for Minecraft's server play handler: one player's connection on the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_3244(class_3222 method_32311, MinecraftServer server) {
}
