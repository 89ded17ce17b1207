/*
 * Server-to-client packet holding one text message. Mod sends it when a blocked interaction finds
 * no usable item in either hand. The string written by method_10814 is read back by method_19772.
 */
package pl.talvifen.anticheckblocker;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record DebugMessagePayload(String message) implements class_8710 {
    public static final class_8710.class_9154<DebugMessagePayload> TYPE = new class_8710.class_9154<>(
            Networking.DEBUG_MESSAGE);
    public static final class_9139<class_9129, DebugMessagePayload> CODEC = new class_9139<>() {
        @Override
        public DebugMessagePayload decode(class_9129 buf) {
            return new DebugMessagePayload(buf.method_19772());
        }

        @Override
        public void encode(class_9129 buf, DebugMessagePayload payload) {
            buf.method_10814(payload.message());
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
