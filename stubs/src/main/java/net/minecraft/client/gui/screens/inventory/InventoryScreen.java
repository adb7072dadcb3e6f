// Stand-in of Minecraft: the player's inventory, with its recipe-book button.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class InventoryScreen extends AbstractContainerScreen<Void> {
    private static final ResourceLocation RECIPE_BUTTON =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/recipe_button.png");

    public InventoryScreen() { super(Component.literal("Inventory")); }

    @Override
    protected void init() {
        int leftPos = (width - 176) / 2;
        // The stand-in has no recipe book to open.
        addRenderableWidget(new ImageButton(leftPos + 104, height / 2 - 22, 20, 18, RECIPE_BUTTON, b -> {}));
    }
}
