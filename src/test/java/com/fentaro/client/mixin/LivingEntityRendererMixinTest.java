/*
 * Calls the nametag handler directly. It checks that the handler forces the name on only for the
 * player's own entity, only while the module is on, and only when the camera is out of first
 * person.
 */
package com.fentaro.client.mixin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentaro.GameTest;

import java.lang.reflect.Method;

import net.minecraft.client.CameraType;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class LivingEntityRendererMixinTest extends GameTest {

    /** Runs the handler at the head of shouldShowName; true when it cancels with true. */
    private static boolean showsName(LivingEntity entity) throws ReflectiveOperationException {
        // Reflection reaches the private handler. An empty anonymous subclass gives the abstract
        // mixin an instance to call it on.
        Method handler = LivingEntityRendererMixin.class.getDeclaredMethod("fentaro$showOwnNametag",
                LivingEntity.class, double.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("shouldShowName", true);
        handler.invoke(new LivingEntityRendererMixin() {}, entity, 0.0, cir);
        // When the handler does nothing, the callback stays uncancelled and the vanilla rule would
        // decide.
        return cir.isCancelled() && cir.getReturnValue();
    }

    @Test
    void ownNametagShowsInThirdPersonWhileModuleIsOn() throws ReflectiveOperationException {
        CLIENT.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        // The module starts off, so third person alone does not show the name.
        assertFalse(showsName(CLIENT.player));
        run("key RIGHT_SHIFT down", "tick");
        // Clicking the card turns the module on.
        click("Third Person Nametag");
        assertTrue(showsName(CLIENT.player));
        // Any other entity is still left to the vanilla rule.
        assertFalse(showsName(new LivingEntity() {}));
        CLIENT.options.setCameraType(CameraType.FIRST_PERSON);
        assertFalse(showsName(CLIENT.player));
    }
}
