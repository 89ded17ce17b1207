/*
 * Injects at the head of class_3222's method_7311, which takes a class_2625 and a boolean, and
 * cancels the call while ModConfig's blockSign is set, so the method body never runs. The flag is
 * read on every call, so a change takes effect at once.
 */
package pl.talvifen.anticheckblocker.mixin;

import net.minecraft.class_2625;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.talvifen.anticheckblocker.ModConfig;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {

    @Inject(method = "method_7311(Lnet/minecraft/class_2625;Z)V", at = @At("HEAD"), cancellable = true)
    private void anticheck$blockSignEditor(class_2625 sign, boolean isFrontText, CallbackInfo ci) {
        if (ModConfig.get().blockSign) {
            ci.cancel();
        }
    }
}
