// Stand-in for Minecraft: AttributeModifier, an id, amount and operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final double amount;
    private final Operation operation;

    /**
     * The name is dropped here; Minecraft keeps it for getName.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id; this.amount = amount; this.operation = operation;
    }


    public UUID m_22209_() { return id; } // getId
    public Operation m_22217_() { return operation; } // getOperation
    public double m_22218_() { return amount; } // getAmount

    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
