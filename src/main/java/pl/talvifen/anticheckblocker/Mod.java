/*
 * Server mod entry point that loads the config and registers the three packet types with their
 * codecs. It also accepts config changes from clients, sends the flags to each joining player, and
 * hooks entity and block use. When a use targets a block or entity whose flag is on, the normal
 * interaction is replaced. Either the held item is used, or a held block item is placed against
 * the clicked face, or a debug message goes back when neither hand can act. Every handler reads
 * the flags through ModConfig.get() at the time of the event, so changes apply without a restart.
 */
package pl.talvifen.anticheckblocker;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2238;
import net.minecraft.class_2248;
import net.minecraft.class_2260;
import net.minecraft.class_2281;
import net.minecraft.class_2304;
import net.minecraft.class_2315;
import net.minecraft.class_2325;
import net.minecraft.class_2331;
import net.minecraft.class_2336;
import net.minecraft.class_2377;
import net.minecraft.class_2406;
import net.minecraft.class_2478;
import net.minecraft.class_2480;
import net.minecraft.class_2531;
import net.minecraft.class_3222;
import net.minecraft.class_3708;
import net.minecraft.class_3710;
import net.minecraft.class_3711;
import net.minecraft.class_3713;
import net.minecraft.class_3716;
import net.minecraft.class_3717;
import net.minecraft.class_3718;
import net.minecraft.class_3865;
import net.minecraft.class_3965;
import net.minecraft.class_8168;
import net.minecraft.class_8886;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mod implements ModInitializer {
    public static final String MOD_ID = "anticheck-blocker";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Loaded before any callback is registered, so no handler runs against an unloaded config.
        ModConfig.load();

        PayloadTypeRegistry.playS2C().register(ConfigSyncPayload.TYPE, ConfigSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DebugMessagePayload.TYPE, DebugMessagePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ConfigChangePayload.TYPE, ConfigChangePayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(ConfigChangePayload.TYPE, (payload, context) -> {
            // A change from a player who fails the method_5687(2) check is ignored with no reply.
            if (!context.player().method_5687(2)) {
                return;
            }
            // Apply, save, then broadcast, in one task on the server executor, so every client
            // receives the flags that were just stored.
            context.server().execute(() -> {
                ModConfig.get().applyFlagArray(payload.flags());
                ModConfig.save();
                Networking.sendConfigToAll(context.server());
            });
        });

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // This entity type has its own flag, blockItemFrame. Every other entity falls through
            // to blockEntityInteraction.
            if (entity instanceof class_1533) {
                if (!ModConfig.get().blockItemFrame) {
                    return class_1269.field_5811;
                }
                return blockIfEnabled(player, world, true, "Blokowanie ItemFrame wlaczone.");
            }
            return blockIfEnabled(player, world, ModConfig.get().blockEntityInteraction,
                    "Blokowanie interakcji z entity wlaczone.");
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Reads the block at the clicked position. Each instanceof test below maps one block
            // type to one flag, and the first match wins.
            class_2248 block = world.method_8320(hitResult.method_17777()).method_26204();
            if (block instanceof class_8168) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockDecoratedPot,
                        "Blokowanie dzbankow wlaczone.");
            }
            // class_2531 is tested before class_2281. If a block is an instance of both, it gets
            // the blockTrappedChest flag instead of blockChest. Keep any subtype above the type it
            // extends when reordering.
            if (block instanceof class_2531) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockTrappedChest,
                        "Blokowanie skrzyni z pulapka wlaczone.");
            }
            if (block instanceof class_2281) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockChest,
                        "Blokowanie skrzyni wlaczone.");
            }
            if (block instanceof class_2336) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockEnderChest,
                        "Blokowanie ender chest wlaczone.");
            }
            if (block instanceof class_2480) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockShulkerBox,
                        "Blokowanie shulker box wlaczone.");
            }
            if (block instanceof class_2304) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockCraftingTable,
                        "Blokowanie craftingu wlaczone.");
            }
            if (block instanceof class_3718) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockStonecutter,
                        "Blokowanie stonecuttera wlaczone.");
            }
            if (block instanceof class_2406) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockLoom,
                        "Blokowanie looma wlaczone.");
            }
            if (block instanceof class_3711) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockCartographyTable,
                        "Blokowanie stolu kartograficznego wlaczone.");
            }
            if (block instanceof class_3713) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockGrindstone,
                        "Blokowanie grindstone'a wlaczone.");
            }
            if (block instanceof class_3717) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockSmithingTable,
                        "Blokowanie smithing table wlaczone.");
            }
            if (block instanceof class_2377) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockHopper,
                        "Blokowanie hoppera wlaczone.");
            }
            if (block instanceof class_3716) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockSmoker,
                        "Blokowanie smoker wlaczone.");
            }
            if (block instanceof class_3710) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockBlastFurnace,
                        "Blokowanie blast furnace wlaczone.");
            }
            if (block instanceof class_3865) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockFurnace,
                        "Blokowanie pieca wlaczone.");
            }
            if (block instanceof class_3708) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockBarrel,
                        "Blokowanie beczki wlaczone.");
            }
            if (block instanceof class_2199) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockAnvil,
                        "Blokowanie kowadla wlaczone.");
            }
            if (block instanceof class_2238) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockBeacon,
                        "Blokowanie beacona wlaczone.");
            }
            if (block instanceof class_2260) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockBrewingStand,
                        "Blokowanie brewing stand wlaczone.");
            }
            if (block instanceof class_2331) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockEnchantingTable,
                        "Blokowanie enchanting table wlaczone.");
            }
            if (block instanceof class_8886) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockCrafter,
                        "Blokowanie craftera wlaczone.");
            }
            // class_2325 comes before class_2315 for the same first-match reason.
            if (block instanceof class_2325) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockDropper,
                        "Blokowanie droppera wlaczone.");
            }
            if (block instanceof class_2315) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockDispenser,
                        "Blokowanie dispensera wlaczone.");
            }
            if (block instanceof class_2478) {
                return blockIfEnabledWithPlacement(player, world, hitResult, ModConfig.get().blockSign,
                        "Blokowanie tabliczek wlaczone.");
            }
            // Blocks with no matching type return the same result a disabled flag gives.
            return class_1269.field_5811;
        });

        // A joining player gets the current flags at once, so the client never starts from its own
        // defaults.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                Networking.sendConfig(handler.method_32311())
        );
    }

    /**
     * Disabled returns field_5811. Enabled tries each hand in class_1268.values() order, skipping
     * stacks that are empty or that fail the method_7357().method_7904 check. The first remaining
     * stack is used and the method returns field_5814. It also returns field_5814 when no hand
     * qualifies, after sending the debug message to a server player.
     */
    private static class_1269 blockIfEnabled(class_1657 player, class_1937 world, boolean enabled, String message) {
        if (!enabled) {
            return class_1269.field_5811;
        }
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7960() || player.method_7357().method_7904(stack)) {
                continue;
            }
            stack.method_7913(world, player, hand);
            // method_8608 is true on the logical client; there the use is also sent as a packet.
            if (world.method_8608()) {
                ClientHooks.sendUseItem(player, hand);
            }
            return class_1269.field_5814;
        }
        if (player instanceof class_3222 sp) {
            Networking.sendDebug(sp, message);
        }
        return class_1269.field_5814;
    }

    /**
     * Like blockIfEnabled, but a held block item is placed rather than used. Example: main hand
     * empty, offhand holds a block item, chest flag on. The main hand is skipped. The client
     * forces a sneak, and method_7712 places against hitResult. If method_23665 is true the method
     * returns field_5812; otherwise the loop goes on and ends with the debug message and
     * field_5814.
     */
    private static class_1269 blockIfEnabledWithPlacement(class_1657 player, class_1937 world, class_3965 hitResult, boolean enabled, String message) {
        if (!enabled) {
            return class_1269.field_5811;
        }
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7960() || player.method_7357().method_7904(stack)) {
                continue;
            }
            // A non-block item is used like in blockIfEnabled and returns immediately, without
            // trying the other hand.
            if (!(stack.method_7909() instanceof class_1747 blockItem)) {
                stack.method_7913(world, player, hand);
                if (world.method_8608()) {
                    ClientHooks.sendUseItem(player, hand);
                }
                return class_1269.field_5814;
            }
            // The sneak is sent before placing. tickSneakRestore must run afterwards to resend the
            // real key state.
            if (world.method_8608()) {
                ClientHooks.requestSneak(player);
            }
            class_1269 result = blockItem.method_7712(new class_1750(player, hand, stack, hitResult));
            // A failed placement does not return: the next hand is tried, and only after all hands
            // fail is the message sent.
            if (result.method_23665()) {
                return class_1269.field_5812;
            }
        }
        if (player instanceof class_3222 sp) {
            Networking.sendDebug(sp, message);
        }
        return class_1269.field_5814;
    }
}
