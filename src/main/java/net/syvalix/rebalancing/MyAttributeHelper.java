/*
 * Totals a collection of attribute modifiers by operation: addition and base-multiply amounts are
 * summed, while total-multiply amounts are compounded. The mixin on Tetra's AttributeHelper builds
 * its results from these three values.
 */
package net.syvalix.rebalancing;

import java.util.Collection;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MyAttributeHelper {
    public static MyAttributeHelper INSTANCE = new MyAttributeHelper();

    /**
     * Returns 0 for an empty collection, or when no modifier's m_22217_() is ADDITION.
     */
    public double getAdditionAmount(Collection<AttributeModifier> modifiers) {
        return modifiers.stream()
                .filter((modifier) -> modifier.m_22217_().equals(AttributeModifier.Operation.ADDITION))
                .mapToDouble(AttributeModifier::m_22218_)
                .sum();
    }

    public double getMultiplyBaseAmount(Collection<AttributeModifier> modifiers) {
        return modifiers.stream()
                .filter((modifier) -> modifier.m_22217_().equals(AttributeModifier.Operation.MULTIPLY_BASE))
                .mapToDouble(AttributeModifier::m_22218_)
                .sum();
    }

    /**
     * Each amount is compounded as a factor. Amounts 0.2 and 0.5 give 1.2 × 1.5 = 1.8, and no
     * matching modifier gives 1.0, not 0.
     */
    public double getMultiplyTotalAmount(Collection<AttributeModifier> modifiers) {
        return modifiers.stream()
                .filter((modifier) -> modifier.m_22217_().equals(AttributeModifier.Operation.MULTIPLY_TOTAL))
                .mapToDouble(AttributeModifier::m_22218_)
                .map((amount) -> amount + 1)
                .reduce(1.0, (a, b) -> a * b);
    }
}
