// Stand-in for Curios: SlotTypeMessage, the IMC payload registering a slot type.
package top.theillusivec4.curios.api;

import net.minecraft.resources.ResourceLocation;

public class SlotTypeMessage {
    private final String identifier;
    private final int size;
    private final ResourceLocation icon;

    private SlotTypeMessage(Builder b) {
        identifier = b.identifier;
        size = b.size;
        icon = b.icon;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return identifier + " (size " + size + ", icon " + icon + ")";
    }

    /**
     * Curios' builder also sets priority, cosmetic, hide and lock; here only size and icon, with
     * no icon getter.
     */
    public static class Builder {
        private final String identifier;
        private int size = 1;
        private ResourceLocation icon;

        public Builder(String identifier) {
            this.identifier = identifier;
        }

        public Builder icon(ResourceLocation icon) {
            this.icon = icon;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public SlotTypeMessage build() {
            return new SlotTypeMessage(this);
        }
    }
}
