package com.fentaro.client.mixin;

import com.fentaro.client.module.ThirdPersonNametagModule;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Shows the player's own nametag while the camera is not in first person and the module is on.
 * Otherwise the vanilla rule decides.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {

    @Inject(method = "shouldShowName", at = @At("HEAD"), cancellable = true)
    private void fentaro$showOwnNametag(LivingEntity entity, double distance, CallbackInfoReturnable<Boolean> cir) {
        Minecraft client = Minecraft.getInstance();
        if (ThirdPersonNametagModule.INSTANCE.isEnabled() && entity == client.player
                && !client.options.getCameraType().isFirstPerson()) {
            cir.setReturnValue(true);
        }
    }
}
