/*
 * Server-to-client packet that sends the full config flag array, produced by
 * ModConfig.toFlagArray, to a player. Its layout is the same as ConfigChangePayload: one boolean
 * per flag, with no length field.
 */
package pl.talvifen.anticheckblocker;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ConfigSyncPayload(boolean[] flags) implements class_8710 {
    public static final class_8710.class_9154<ConfigSyncPayload> TYPE = new class_8710.class_9154<>(
            Networking.CONFIG_SYNC);
    public static final class_9139<class_9129, ConfigSyncPayload> CODEC = new class_9139<>() {
        @Override
        public ConfigSyncPayload decode(class_9129 buf) {
            // The count read here comes from the receiver's FLAG_COUNT, so both sides must agree
            // on the flag count and its order.
            boolean[] flags = new boolean[ModConfig.FLAG_COUNT];
            for (int i = 0; i < flags.length; i++) {
                flags[i] = buf.readBoolean();
            }
            return new ConfigSyncPayload(flags);
        }

        @Override
        public void encode(class_9129 buf, ConfigSyncPayload payload) {
            for (boolean flag : payload.flags()) {
                buf.method_52964(flag);
            }
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
