/*
 * Shows a searchable, scrollable grid of ItemIndex entries, with category tabs, a craftable-only
 * filter and a side panel that describes the selected item and the first crafting recipe found for
 * it. Settings are read from and written to TomeStore: craftable-only, transparent background,
 * book button position and starred ids. Every change to the tab, search text, filter or stars goes
 * through rebuildFilter. It refills the filtered list that rendering, hit-testing and scrolling
 * all index into. init creates the widgets and computes the grid geometry that render, selectedAt
 * and maxScroll read, so it has to run first.
 */
package com.syvonia.tome.client.gui;

import com.syvonia.tome.client.util.ItemIndex;
import com.syvonia.tome.client.util.TomeStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

public class TomeScreen extends Screen {

    private static final ResourceLocation STAR =
            ResourceLocation.fromNamespaceAndPath("tome", "textures/gui/star.png");

    private static final int CELL = 20;
    private static final int PAD = 8;
    private static final int HEADER = 30;
    private static final int TAB_H = 20;
    /**
     * With the 14 tabs of Tab, init lays them out in two rows of seven.
     */
    private static final int TABS_PER_ROW = 7;
    // star pop-in animation duration in milliseconds
    private static final double STAR_ANIM_MS = 280;

    /**
     * The order here must match tabKeys in init, because tab i takes its label from tabKeys[i].
     */
    private enum Tab { ALL, BLOCKS, PLANTS, TOOLS, WEAPONS, ARMOR, TRIMS, HEADS, FOOD, EGGS, GEMS, STATIONS, COLORED, STARRED }

    /**
     * Built once per screen. The entries are mutable, and rebuildFilter and the star handlers
     * change their starred and starAnimStart fields in place.
     */
    private final List<ItemIndex.Entry> allEntries;
    /**
     * Holds references to the same Entry objects, kept in allEntries order.
     */
    private final List<ItemIndex.Entry> filtered = new ArrayList<>();
    private final TomeStore store = new TomeStore();

    private EditBox search;
    private Button filterButton;
    private Button bgButton;
    private Button bookPosButton;
    private Button starButton;

    /**
     * Counts grid rows, not pixels. renderGrid, rebuildFilter and mouseScrolled keep it between 0
     * and maxScroll().
     */
    private Tab tab = Tab.ALL;
    private boolean craftableOnly;
    private boolean transparent;
    private int scroll = 0;

    /**
     * The selection is kept as an id rather than an entry, so it survives rebuildFilter. While the
     * item is filtered out, selectedEntry returns null, and the panel and star button disappear
     * until it shows again.
     */
    private String selectedId = null;

    private int gridX, gridY, gridCols, gridRows, panelX, panelW;

    public TomeScreen() {
        super(Component.translatable("tome.title"));
        allEntries = ItemIndex.build(Minecraft.getInstance());
        craftableOnly = store.isCraftableOnly();
        transparent = store.isTransparent();
    }

    @Override
    protected void init() {
        panelW = 190;
        // The side panel is anchored to the right edge. For example, a width of 480 gives panelX =
        // 480 - 190 - 8 = 282.
        panelX = width - panelW - PAD;

        // The box starts at x 54 and is panelX - 62 wide, so it ends 8 px before the panel. With
        // panelX 282 it spans 54 to 274.
        search = new EditBox(font, 54, 6, panelX - 8 - 46 - 8, 18,
                Component.translatable("tome.search"));
        search.setMaxLength(64);
        search.setHint(Component.translatable("tome.search"));
        // Each new query starts again at the first row.
        search.setResponder(s -> { scroll = 0; rebuildFilter(); });
        addRenderableWidget(search);

        // The filter ends 12 px before the close button, which it would otherwise cover and take
        // clicks from.
        filterButton = Button.builder(Component.translatable("tome.filter.on"), b -> {
            // The toggle is saved to the store at once, so the next TomeScreen starts with the
            // same setting.
            craftableOnly = !craftableOnly;
            store.setCraftableOnly(craftableOnly);
            scroll = 0;
            rebuildFilter();
        }).bounds(panelX, 6, panelW - 30, 18).build();
        addRenderableWidget(filterButton);

        bgButton = Button.builder(Component.translatable("tome.bg.off"), b -> {
            // Only the flag changes here; render, renderGrid and renderPanel read it every frame,
            // so no refilter is needed.
            transparent = !transparent;
            store.setTransparent(transparent);
        }).bounds(panelX, 26, panelW, 16).build();
        addRenderableWidget(bgButton);

        bookPosButton = Button.builder(Component.translatable("tome.bookpos.corner"), b -> {
            // Only the stored preference changes here. TomeClient reads it when a container screen
            // is initialised, so the book button moves the next time such a screen opens.
            store.setBookByRecipeBook(!store.isBookByRecipeBook());
        }).bounds(panelX, 44, panelW, 16).build();
        addRenderableWidget(bookPosButton);

        // The button is 22 px wide at width - 26, which leaves 4 px at the right edge.
        addRenderableWidget(Button.builder(Component.translatable("tome.close"), b -> onClose())
                .bounds(width - 26, 4, 22, 14).build());

        starButton = Button.builder(Component.translatable("tome.star"), b -> {
            ItemIndex.Entry e = selectedEntry();
            if (e != null) {
                // Read before toggleStar, because rebuildFilter then reloads starred from the
                // store.
                boolean wasStarred = e.starred;
                store.toggleStar(e.id);
                // start the animation when starring (not unstarring)
                if (!wasStarred) e.starAnimStart = System.currentTimeMillis();
                // On the STARRED tab, unstarring removes the entry from filtered, so selectedEntry
                // becomes null and the star button hides.
                rebuildFilter();
            }
        }).bounds(panelX + 8, height - 42, panelW - 16, 18).build();
        addRenderableWidget(starButton);

        String[] tabKeys = {
                "tome.tab.all", "tome.tab.blocks", "tome.tab.plants", "tome.tab.tools", "tome.tab.weapons",
                "tome.tab.armor", "tome.tab.trims", "tome.tab.heads", "tome.tab.food", "tome.tab.eggs", "tome.tab.gems", "tome.tab.stations", "tome.tab.colored", "tome.tab.starred"
        };
        Tab[] tabs = Tab.values();
        // Ceiling division: (14 + 6) / 7 = 2 rows.
        int rows = (tabs.length + TABS_PER_ROW - 1) / TABS_PER_ROW;
        // The tabs share the width left of the panel. With panelX 282, (282 - 16) / 7 = 38, and
        // each tab is drawn 37 wide, leaving a 1 px gap.
        int tabW = (panelX - PAD - 8) / TABS_PER_ROW;
        for (int i = 0; i < tabs.length; i++) {
            final Tab t = tabs[i];
            int r = i / TABS_PER_ROW;
            int c = i % TABS_PER_ROW;
            int y = HEADER + r * (TAB_H + 2);
            addRenderableWidget(Button.builder(Component.translatable(tabKeys[i]), b -> {
                tab = t; scroll = 0; rebuildFilter();
            }).bounds(PAD + c * tabW, y, tabW - 1, TAB_H).build());
        }

        // The grid starts below the tab rows. With 2 rows, gridY = 30 + 2 * 22 + 2 = 76.
        gridX = PAD; gridY = HEADER + rows * (TAB_H + 2) + 2;
        // With panelX 282, (282 - 16) / 20 = 13 columns.
        gridCols = (panelX - PAD - 8) / CELL;
        // At least one row, even on very short windows. With height 270, (270 - 76 - 18) / 20 = 8
        // rows.
        gridRows = Math.max(1, (height - gridY - 18) / CELL);

        // Fills filtered for the current tab and filter; the new search box starts empty.
        rebuildFilter();
    }

    /**
     * The game keeps running in singleplayer while the tome is open.
     */
    @Override public boolean isPauseScreen() { return false; }

    // The base render would draw the background again, over the title and panel, and even when
    // transparent; render draws it itself, first.
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partial) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // The opaque mode draws the vanilla background and then darkens it. The transparent mode
        // leaves the world visible.
        if (!transparent) {
            super.renderBackground(g, mouseX, mouseY, partial);
            g.fill(0, 0, width, height, 0xE80B0B0F);
        }

        // The title is drawn before super.render, so widgets paint over it where they overlap.
        g.drawString(font, Component.translatable("tome.title"), PAD, 11, 0xFFFFFF);

        if (!transparent) {
            g.fill(panelX - 4, 48, width - PAD, height - PAD, 0x90000000);
        }

        ItemIndex.Entry sel = selectedEntry();
        // Button labels are refreshed every frame from the current state, so the click handlers
        // only flip state and never set messages.
        filterButton.setMessage(Component.translatable(
                craftableOnly ? "tome.filter.on" : "tome.filter.off"));
        bgButton.setMessage(Component.translatable(transparent ? "tome.bg.on" : "tome.bg.off"));
        bookPosButton.setMessage(Component.translatable(
                store.isBookByRecipeBook() ? "tome.bookpos.recipe" : "tome.bookpos.corner"));
        starButton.setMessage(Component.translatable(
                sel != null && sel.starred ? "tome.unstar" : "tome.star"));
        // A hidden button takes no clicks, so the star action cannot run with nothing selected.
        starButton.visible = sel != null;

        // The widgets are drawn before the grid and panel, so item icons and tooltips appear above
        // them.
        super.render(g, mouseX, mouseY, partial);

        renderGrid(g, mouseX, mouseY);
        renderPanel(g, sel);

        g.drawString(font, Component.translatable("tome.count", filtered.size()),
                PAD, height - 12, 0xAAAAAAAA);
        g.drawString(font, Component.translatable("tome.hint"),
                138, height - 12, 0x999999);
    }

    private void renderGrid(GuiGraphics g, int mouseX, int mouseY) {
        int max = maxScroll();
        // The scroll is clamped again before drawing, because gridRows or the list size may have
        // changed since it was set.
        if (scroll > max) scroll = max;
        int total = filtered.size();
        for (int r = 0; r < gridRows; r++) {
            for (int c = 0; c < gridCols; c++) {
                // The grid is row-major and offset by whole rows. With scroll 2 and 13 columns,
                // cell (0, 0) shows entry 26.
                int idx = (r + scroll) * gridCols + c;
                // This ends only the current row, but every later row has larger indices, so it
                // breaks at once as well.
                if (idx >= total) break;
                ItemIndex.Entry e = filtered.get(idx);
                int x = gridX + c * CELL;
                int y = gridY + r * CELL;
                boolean hover = mouseX >= x && mouseX < x + CELL
                        && mouseY >= y && mouseY < y + CELL;

                if (!transparent) {
                    int cellBg = e.id.equals(selectedId) ? 0xFFFFFFFF
                            : (hover ? 0x80FFFFFF : 0x40000000);
                    // The fill stops 1 px short of the next cell, leaving a grid line between
                    // cells.
                    g.fill(x, y, x + CELL - 1, y + CELL - 1, cellBg);
                } else if (e.id.equals(selectedId)) {
                    g.fill(x, y, x + CELL - 1, y + CELL - 1, 0x66FFFFFF);
                }

                // The 16 px icon is inset by 2 px so that it sits centred in the 20 px cell.
                g.renderItem(e.stack, x + 2, y + 2);
                g.renderItemDecorations(font, e.stack, x + 2, y + 2);

                // The star is drawn after the item so that it overlaps the icon's corner.
                if (e.starred) renderStar(g, x, y, e);

                if (hover) {
                    List<FormattedCharSequence> tip = new ArrayList<>();
                    tip.add(e.stack.getHoverName().getVisualOrderText());
                    tip.add(Component.literal(e.modName).withStyle(ChatFormatting.GRAY).getVisualOrderText());
                    tip.add(Component.translatable(e.craftable ? "tome.craftable.yes" : "tome.craftable.no")
                            .withStyle(e.craftable ? ChatFormatting.GREEN : ChatFormatting.RED)
                            .getVisualOrderText());
                    g.renderTooltip(font, tip, mouseX, mouseY);
                }
            }
        }

        if (max > 0) {
            int trackX = panelX - 5;
            int trackTop = gridY;
            int trackH = gridRows * CELL;
            g.fill(trackX, trackTop, trackX + 3, trackTop + trackH, 0x50FFFFFF);
            // The thumb height is proportional to visible rows over total rows, with a minimum of
            // 20. Example: a track of 160 px, 8 visible rows and 40 total rows gives 160 * 8 / 40
            // = 32.
            int thumbH = Math.max(20, trackH * gridRows / Math.max(1, (filtered.size() + gridCols - 1) / gridCols));
            // Example: scroll 16 of max 32 puts the thumb halfway along trackH - thumbH, that is
            // 64 px down for 160 - 32.
            int thumbY = trackTop + (int) ((double) scroll / max * (trackH - thumbH));
            g.fill(trackX, thumbY, trackX + 3, thumbY + thumbH, 0xC0FFFFFF);
        }
    }

    /** Renders the star sprite in the cell's top-right corner with a scale-in animation. */
    private void renderStar(GuiGraphics g, int x, int y, ItemIndex.Entry e) {
        // progress 0..1; fully grown once animation completes
        double prog = 1.0;
        // An entry with starAnimStart 0 (never starred while a screen was open) is drawn at full
        // size with no animation.
        if (e.starAnimStart > 0) {
            prog = Math.min(1.0, (System.currentTimeMillis() - e.starAnimStart) / STAR_ANIM_MS);
        }

        // easeOutBack: overshoots past 1 then settles back
        float sc = (float) easeOutBack(prog);
        // easeOutBack(0) is 0, so this floor keeps the first frame's scale above zero.
        if (sc < 0.02f) sc = 0.02f;

        // The 8 px star sits in the top-right corner. It is translated to its own centre (x + 16,
        // y + 4) so that the scale grows it outward from there.
        int sx = x + CELL - 8;

        g.pose().pushPose();
        g.pose().translate(sx + 4, y + 4, 0);
        g.pose().scale(sc, sc, 1f);
        g.blit(STAR, -4, -4, 0, 0, 8, 8, 8, 8);
        g.pose().popPose();
    }

    private static double easeOutBack(double t) {
        // slight overshoot bounce
        double c1 = 1.70158;
        double c3 = c1 + 1;
        // f(0) = 0 and f(1) = 1. In between the curve peaks at about 1.1 near t = 0.58, which
        // gives the overshoot.
        return 1 + c3 * Math.pow(t - 1, 3) + c1 * Math.pow(t - 1, 2);
    }

    private ItemIndex.Entry selectedAt(int x, int y) {
        // Integer division truncates toward zero, so without this check a point 5 px left of the
        // grid would map into column 0.
        if (x < gridX || y < gridY) return null;
        int c = (x - gridX) / CELL;
        int r = (y - gridY) / CELL;
        // This rejects clicks in the spare space right of the last column or below the last row.
        if (c < 0 || c >= gridCols || r < 0 || r >= gridRows) return null;
        // The index matches renderGrid's, so a click hits the entry drawn under the cursor.
        int idx = (r + scroll) * gridCols + c;
        if (idx < 0 || idx >= filtered.size()) return null;
        return filtered.get(idx);
    }

    private void renderPanel(GuiGraphics g, ItemIndex.Entry e) {
        if (e == null) return;

        g.pose().pushPose();
        g.pose().translate(panelX + 8, gridY + 6, 0);
        // A scale of 2 draws the 16 px icon as 32 px, which the text offset below allows for.
        g.pose().scale(2f, 2f, 1f);
        g.renderItem(e.stack, 0, 0);
        g.pose().popPose();

        // The text starts below the 32 px icon with a 6 px gap.
        int ty = gridY + 6 + 32 + 6;
        // The name is cut to the panel width minus both 8 px margins.
        String name = font.plainSubstrByWidth(e.stack.getHoverName().getString(), panelW - 16);
        g.drawString(font, name, panelX + 8, ty, 0xFFFFFF);
        ty += 11;
        g.drawString(font, Component.translatable("tome.mod", font.plainSubstrByWidth(e.modName, panelW - 16)),
                panelX + 8, ty, 0xBBBBBB);
        ty += 12;
        g.drawString(font, Component.translatable(e.craftable ? "tome.craftable.yes" : "tome.craftable.no")
                        .withStyle(e.craftable ? ChatFormatting.GREEN : ChatFormatting.RED),
                panelX + 8, ty, 0xFFFFFF);
        ty += 14;
        g.drawString(font, Component.translatable("tome.recipe"), panelX + 8, ty, 0xFFFFFF);
        ty += 11;

        // The whole recipe list is scanned again on every frame while an entry is selected.
        List<ItemStack> ing = ingredientsFor(e.stack.getItem());
        if (ing.isEmpty()) {
            g.drawString(font, Component.translatable("tome.no_recipe"), panelX + 8, ty, 0x777777);
        } else {
            // At most nine ingredients are shown, three per row at 18 px steps. For example, i = 4
            // lands at offset (18, 18).
            for (int i = 0; i < Math.min(9, ing.size()); i++) {
                int x = panelX + 8 + (i % 3) * 18;
                int y = ty + (i / 3) * 18;
                if (!transparent) g.fill(x, y, x + 16, y + 16, 0x40000000);
                // An empty slot keeps its backdrop but gets no icon.
                if (!ing.get(i).isEmpty()) g.renderItem(ing.get(i), x, y);
            }
        }
    }

    private List<ItemStack> ingredientsFor(Item item) {
        Minecraft mc = Minecraft.getInstance();
        // Without a loaded level there is no recipe manager, so the panel shows the no-recipe
        // line.
        if (mc.level == null) return Collections.emptyList();
        RecipeManager rm = mc.level.getRecipeManager();
        CraftingRecipe found = null;
        // Only the first crafting recipe the iteration meets whose result is this item is used;
        // others for the same item are ignored.
        for (RecipeHolder<?> holder : rm.getRecipes()) {
            if (!(holder.value() instanceof CraftingRecipe cr)) continue;
            ItemStack out = cr.getResultItem(mc.level.registryAccess());
            if (!out.isEmpty() && out.getItem() == item) { found = cr; break; }
        }
        if (found == null) return Collections.emptyList();
        List<ItemStack> out = new ArrayList<>();
        for (Ingredient ing : found.getIngredients()) {
            ItemStack[] options = ing.getItems();
            // Only the first option of each ingredient is shown. An ingredient with no options
            // keeps ItemStack.EMPTY, so the later slots stay in position.
            out.add(options.length > 0 ? options[0] : ItemStack.EMPTY);
        }
        return out;
    }

    private ItemIndex.Entry selectedEntry() {
        if (selectedId == null) return null;
        // The search covers filtered, not allEntries, so a selection hidden by the current filter
        // reads as nothing selected.
        for (ItemIndex.Entry e : filtered) if (e.id.equals(selectedId)) return e;
        return null;
    }

    private int maxScroll() {
        // Ceiling division for rows: 100 entries in 13 columns gives 8 rows, and with 8 visible
        // rows maxScroll is 0. An empty list gives 0.
        int rows = (filtered.size() + gridCols - 1) / gridCols;
        return Math.max(0, rows - gridRows);
    }

    private void rebuildFilter() {
        Set<String> stars = store.getStars();
        // Starred flags are reloaded from the store before filtering, so the STARRED tab and the
        // star icons reflect the latest toggle.
        for (ItemIndex.Entry e : allEntries) e.starred = stars.contains(e.id);

        filtered.clear();
        // The query is lower-cased and trimmed before it is passed to e.matches. An empty query
        // skips the text test.
        String q = search == null ? "" : search.getValue().toLowerCase().trim();
        for (ItemIndex.Entry e : allEntries) {
            if (craftableOnly && !e.craftable) continue;
            switch (tab) {
                // BLOCKS tests the isBlock flag, PLANTS and WEAPONS use inCat, and the other tabs
                // compare cat exactly. ARMOR accepts two categories.
                case BLOCKS -> { if (!e.isBlock) continue; }
                case PLANTS -> { if (!e.inCat(ItemIndex.CAT_PLANTS)) continue; }
                case TOOLS -> { if (e.cat != ItemIndex.CAT_TOOLS) continue; }
                case WEAPONS -> { if (!e.inCat(ItemIndex.CAT_WEAPONS)) continue; }
                case ARMOR -> { if (e.cat != ItemIndex.CAT_ARMOR && e.cat != ItemIndex.CAT_HORSE_ARMOR) continue; }
                case TRIMS -> { if (e.cat != ItemIndex.CAT_ARMOR_TRIM) continue; }
                case HEADS -> { if (e.cat != ItemIndex.CAT_HEADS) continue; }
                case FOOD -> { if (e.cat != ItemIndex.CAT_FOOD) continue; }
                case EGGS -> { if (e.cat != ItemIndex.CAT_SPAWN_EGG) continue; }
                case GEMS -> { if (e.cat != ItemIndex.CAT_GEMS) continue; }
                case STATIONS -> { if (e.cat != ItemIndex.CAT_WORKSTATION) continue; }
                case COLORED -> { if (e.cat != ItemIndex.CAT_COLORED) continue; }
                case STARRED -> { if (!e.starred) continue; }
                // ALL keeps every entry that passed the craftable check.
                default -> {}
            }
            if (!q.isEmpty() && !e.matches(q)) continue;
            filtered.add(e);
        }
        // The scroll is clamped after the list shrinks, so the grid never starts past its last
        // row.
        if (scroll > maxScroll()) scroll = maxScroll();
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Widgets get the click first, so pressing a button never also selects the cell beneath
        // it.
        if (super.mouseClicked(mx, my, button)) return true;
        int x = (int) mx, y = (int) my;

        ItemIndex.Entry e = selectedAt(x, y);
        if (e != null) {
            // Clicks with other mouse buttons on a cell still return true, so they are consumed
            // without any effect.
            if (button == 0) {        // left click → select
                selectedId = e.id;
            } else if (button == 1) { // right click → star directly
                boolean wasStarred = e.starred;
                store.toggleStar(e.id);
                // The animation starts only when an item becomes starred, just as with the star
                // button.
                if (!wasStarred) e.starAnimStart = System.currentTimeMillis();
                rebuildFilter();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double horizontalAmount, double verticalAmount) {
        int max = maxScroll();
        // One wheel step moves one row, and scrolling up (a positive amount) lowers scroll. The
        // cast truncates, so amounts below 1 in size move nothing. The event is consumed wherever
        // the cursor is.
        scroll = Math.max(0, Math.min(max, scroll - (int) verticalAmount));
        return true;
    }
}
