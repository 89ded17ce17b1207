// Stand-in for Fabric API's server networking: payloads to and from the players' clients.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        // Replaces an earlier handler for the id; Fabric keeps it and returns false.
        RECEIVERS.put(type.id(), handler);
    }

    // A player with the server side only is another machine: what it receives is printed.
    public static void send(class_3222 player, class_8710 payload) {
        byte[] data = PayloadTypeRegistry.playS2C().encode(payload);
        class_2960 id = payload.method_56479().id();
        if (player.local) {
            ClientPlayNetworking.receive(id, data);
        } else {
            System.out.println(player.name + " receives " + id);
        }
    }

    @SuppressWarnings("unchecked")
    public static void receive(class_3244 handler, class_2960 id, byte[] data) {
        PlayPayloadHandler<class_8710> receiver = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (receiver != null) {
            receiver.receive(PayloadTypeRegistry.playC2S().decode(id, data), new Context(handler.server(), handler.method_32311()));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
