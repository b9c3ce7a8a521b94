/*
 * Swaps the results of several static methods of Tetra's AttributeHelper for values from
 * MyAttributeHelper, and pins the multiplier local inside its round method. Each @Inject at HEAD
 * sets the return value on a cancellable callback, so the original method body does not run. Base
 * multipliers add together before they apply, while total multipliers compound with each other.
 */
package net.syvalix.rebalancing.core.mixins;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.syvalix.rebalancing.MyAttributeHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.properties.AttributeHelper;

@Mixin(AttributeHelper.class)
public class AttributeHelperMixin {
    /**
     * 重写合并属性的函数
     */
    @Inject(method = "collapse", at = @At("HEAD"), cancellable = true)
    private static void reCollapse(Collection<AttributeModifier> modifiers, CallbackInfoReturnable<Collection<AttributeModifier>> cir) {
        // Builds at most three modifiers, one per operation, and drops any whose amount is zero.
        // The compounded total factor has 1 subtracted to turn it back into a modifier amount:
        // total amounts 0.2 and 0.5 give 1.8, stored as 0.8. An empty input yields an empty list.
        cir.setReturnValue(Stream.of(
                Optional.of(MyAttributeHelper.INSTANCE.getAdditionAmount(modifiers))
                        .filter((amount) -> amount != 0)
                        .map((amount) -> new AttributeModifier("tetra.stats.addition", amount,
                                AttributeModifier.Operation.ADDITION)),
                Optional.of(MyAttributeHelper.INSTANCE.getMultiplyBaseAmount(modifiers))
                        .filter((amount) -> amount != 0)
                        .map((amount) -> new AttributeModifier("tetra.stats.multiply.base", amount,
                                AttributeModifier.Operation.MULTIPLY_BASE)),
                Optional.of(MyAttributeHelper.INSTANCE.getMultiplyTotalAmount(modifiers))
                        .map((amount) -> amount - 1)
                        .filter((amount) -> amount != 0)
                        .map((amount) -> new AttributeModifier("tetra.stats.multiply.total", amount,
                                AttributeModifier.Operation.MULTIPLY_TOTAL)))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList()));
    }

    /**
     * 重写加法计算的计算方法
     */
    @Inject(method = "getAdditionAmount", at = @At("HEAD"), cancellable = true)
    private static void reGetAdditionAmount(Collection<AttributeModifier> modifiers, CallbackInfoReturnable<Double> cir) {
        cir.setReturnValue(MyAttributeHelper.INSTANCE.getAdditionAmount(modifiers));
    }

    /**
     * 重写乘法计算的计算方法
     */
    @Inject(method = "getMultiplyAmount", at = @At("HEAD"), cancellable = true)
    private static void reGetMultiplyAmount(Collection<AttributeModifier> modifiers, CallbackInfoReturnable<Double> cir) {
        // Base amounts 0.1 and 0.2 with a total amount of 0.5 give (1 + 0.3) × 1.5 = 1.95. With no
        // modifiers the result is 1.0.
        cir.setReturnValue((1.0 + MyAttributeHelper.INSTANCE.getMultiplyBaseAmount(modifiers))
                * MyAttributeHelper.INSTANCE.getMultiplyTotalAmount(modifiers));
    }

    /**
     * 将round中的取整倍数multiplier固定为1000
     */
    @ModifyVariable(method = "round(Lnet/minecraft/world/entity/ai/attributes/Attribute;Lnet/minecraft/world/entity/ai/attributes/AttributeModifier;)Lnet/minecraft/world/entity/ai/attributes/AttributeModifier;",
            at = @At(value = "STORE"),
            name = "multiplier")
    private static double multiplier(double original) {
        // The value computed by round is ignored, so every call uses the same multiplier whatever
        // attribute and modifier it receives.
        return 1000.0;
    }
}
