// Stand-in for Minecraft: FoodProperties, what eating an item gives.
package net.minecraft.world.food;

/**
 * This stub has no meat or fast-eating flags, which the game's builder also offers.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean alwaysEat;
    private final java.util.List<java.util.function.Supplier<net.minecraft.world.effect.MobEffectInstance>> effects;
    private final java.util.List<Float> chances;

    private FoodProperties(Builder b) { nutrition = b.nutrition; saturationModifier = b.saturation; alwaysEat = b.alwaysEat; effects = b.effects; chances = b.chances; }
    public int getNutrition() { return nutrition; }
    public float getSaturationModifier() { return saturationModifier; }
    public boolean canAlwaysEat() { return alwaysEat; }
    public java.util.List<java.util.function.Supplier<net.minecraft.world.effect.MobEffectInstance>> getEffects() { return effects; }
    /**
     * The game has no separate chance list; its getEffects pairs each effect with its chance.
     */
    public java.util.List<Float> getEffectChances() { return chances; }

    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean alwaysEat;
        private final java.util.List<java.util.function.Supplier<net.minecraft.world.effect.MobEffectInstance>> effects = new java.util.ArrayList<>();
        private final java.util.List<Float> chances = new java.util.ArrayList<>();

        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationMod(float s) { saturation = s; return this; }
        public Builder alwaysEat() { alwaysEat = true; return this; }
        public Builder effect(java.util.function.Supplier<net.minecraft.world.effect.MobEffectInstance> e, float chance) { effects.add(e); chances.add(chance); return this; }
        public FoodProperties build() { return new FoodProperties(this); }
    }
}
