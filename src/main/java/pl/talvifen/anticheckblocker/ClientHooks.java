/*
 * Client-side helpers that send the server the item uses and sneak state behind the block-use
 * handlers. sendUseItem sends a use-item packet for one hand. requestSneak sends a sneaking input
 * state and sets sneakPending, so the next tickSneakRestore call resends the player's current key
 * state. sneakPending is the only shared state, and each requestSneak needs a later
 * tickSneakRestore to end the forced sneak.
 */
package pl.talvifen.anticheckblocker;

import net.minecraft.class_10185;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1533;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2851;
import net.minecraft.class_2886;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class ClientHooks {
    private ClientHooks() {
    }

    public static void openUrl(String url) {
        class_156.method_668().method_670(url);
    }

    /**
     * Does nothing unless player is a class_746; the packet carries the hand, 0, and the values of
     * method_36454 and method_36455 read at send time.
     */
    public static void sendUseItem(class_1657 player, class_1268 hand) {
        if (player instanceof class_746 localPlayer) {
            localPlayer.field_3944.method_52787(new class_2886(hand, 0, localPlayer.method_36454(),
                    localPlayer.method_36455()));
        }
    }

    private static boolean sneakPending = false;

    public static void requestSneak(class_1657 player) {
        if (player instanceof class_746 localPlayer) {
            sendSneak(localPlayer, true);
            sneakPending = true;
        }
    }

    // Sends the real sneak key state again after a forced sneak from requestSneak.
    public static void tickSneakRestore() {
        if (!sneakPending) {
            return;
        }
        // The flag is cleared before the null check, so a pending restore is dropped if field_1724
        // is null at that moment.
        sneakPending = false;
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 != null) {
            sendSneak(minecraft.field_1724, minecraft.field_1724.field_3913.field_54155.comp_3164());
        }
    }

    /**
     * Copies every component of the current class_10185 input except the sixth, which becomes
     * sneak; comp_3164, read in tickSneakRestore, fills that same slot.
     */
    private static void sendSneak(class_746 player, boolean sneak) {
        class_10185 input = player.field_3913.field_54155;
        player.field_3944.method_52787(new class_2851(new class_10185(input.comp_3159(), input.comp_3160(),
                input.comp_3161(), input.comp_3162(), input.comp_3163(), sneak, input.comp_3165())));
    }

    /**
     * Returns null when the flag for this kind of entity is off. Otherwise it uses the first hand
     * whose stack is non-empty and passes the method_7904 check, and returns field_5812 whether or
     * not any hand was used.
     */
    public static class_1269 handleEntityInteract(class_1657 player, class_1297 entity) {
        boolean enabled;
        if (entity instanceof class_1533) {
            enabled = ModConfig.get().blockItemFrame;
        } else {
            enabled = ModConfig.get().blockEntityInteraction;
        }
        if (!enabled) {
            return null;
        }
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7960() || player.method_7357().method_7904(stack)) {
                continue;
            }
            stack.method_7913(player.method_73183(), player, hand);
            sendUseItem(player, hand);
            return class_1269.field_5812;
        }
        return class_1269.field_5812;
    }
}
