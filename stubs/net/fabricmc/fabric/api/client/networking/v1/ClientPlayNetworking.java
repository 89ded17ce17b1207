// Stand-in for Fabric API's client networking: payloads to and from the server this client plays on.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        // Replaces an earlier handler for the id; Fabric keeps it and returns false.
        RECEIVERS.put(type.id(), handler);
    }

    public static void send(class_8710 payload) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            throw new IllegalStateException("Cannot send a payload while not in a game");
        }
        // Delivers straight to the server's handlers, not over a network connection.
        ServerPlayNetworking.receive(player.field_3944.connection(), payload.method_56479().id(),
                PayloadTypeRegistry.playC2S().encode(payload));
    }

    @SuppressWarnings("unchecked")
    public static void receive(class_2960 id, byte[] data) {
        PlayPayloadHandler<class_8710> receiver = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (receiver != null) {
            receiver.receive(PayloadTypeRegistry.playS2C().decode(id, data), new Context(class_310.method_1551()));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
