/*
 * Registers a configurable key (Y by default) in its own key category and two receivers for server
 * payloads. One receiver copies a synced flag array into the shared ModConfig, and the other shows
 * server debug text in chat. At the end of every client tick it runs the pending sneak restore
 * from ClientHooks, then opens ConfigScreen for queued key presses while a player exists.
 */
package pl.talvifen.anticheckblocker.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

import pl.talvifen.anticheckblocker.ClientHooks;
import pl.talvifen.anticheckblocker.ConfigSyncPayload;
import pl.talvifen.anticheckblocker.DebugMessagePayload;
import pl.talvifen.anticheckblocker.ModConfig;

public class Client implements ClientModInitializer {

    /**
     * Static so the tick callback registered below can read it; it is assigned once, before that
     * callback is registered.
     */
    private static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        class_304.class_11900 category = class_304.class_11900.method_74698(
                class_2960.method_60655("anticheck-blocker", "category"));
        openConfigKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.anticheck-blocker.config", GLFW.GLFW_KEY_Y, category)
        );

        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.TYPE, (payload, context) -> {
            // The server's flag array overwrites the local settings; nothing is saved to disk
            // here, unlike changes made in ConfigScreen.
            ModConfig.get().applyFlagArray(payload.flags());
        });

        ClientPlayNetworking.registerGlobalReceiver(DebugMessagePayload.TYPE, (payload, context) -> {
            // Chat is touched only inside execute on the client, and the null check skips the
            // message when no player exists, for example while disconnecting.
            context.client().execute(() -> {
                if (class_310.method_1551().field_1724 != null) {
                    // The prefix and the payload text each get their own formatting, and the
                    // message part is appended as a sibling so the two keep separate colours.
                    class_310.method_1551().field_1724.method_7353(
                            class_2561.method_43470("[AntiCheck - Blocker] ")
                                    .method_27692(class_124.field_1065)
                                    .method_10852(class_2561.method_43470(payload.message())
                                            .method_27692(class_124.field_1061)), false);
                }
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Restore the sneak state if a restore is pending
            ClientHooks.tickSneakRestore();

            // Each call consumes one queued press, so the loop drains every press made since the
            // last tick; presses made with no player are still consumed but ignored.
            while (openConfigKey.method_1436()) {
                if (client.field_1724 != null) {
                    class_310.method_1551().method_1507(new ConfigScreen());
                }
            }
        });
    }
}
