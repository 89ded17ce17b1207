// Stand-in for Minecraft's server: its world and players; tasks run at once.
package net.minecraft.server;

import net.minecraft.class_1937;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_1937 world = new class_1937(false);
    private final class_3324 players = new class_3324();

    public class_3324 method_3760() {
        return players;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
