/*
 * Holds the three packet identifiers used by the payload TYPE fields and sends server-to-client
 * packets. sendConfig snapshots the current flags with toFlagArray for each send. sendConfigToAll
 * repeats this for every player in method_3760().method_14571(), so a broadcast reflects the
 * config at call time.
 */
package pl.talvifen.anticheckblocker;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class Networking {
    /**
     * Namespace string is written out here rather than taken from Mod.MOD_ID; both must stay
     * equal.
     */
    public static final class_2960 CONFIG_SYNC =
            class_2960.method_60655("anticheck-blocker", "config_sync");

    public static final class_2960 CONFIG_CHANGE =
            class_2960.method_60655("anticheck-blocker", "config_change");

    public static final class_2960 DEBUG_MESSAGE =
            class_2960.method_60655("anticheck-blocker", "debug_message");

    public static void sendConfig(class_3222 player) {
        ServerPlayNetworking.send(player, new ConfigSyncPayload(ModConfig.get().toFlagArray()));
    }

    public static void sendConfigToAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            sendConfig(player);
        }
    }

    public static void sendDebug(class_3222 player, String message) {
        ServerPlayNetworking.send(player, new DebugMessagePayload(message));
    }
}
