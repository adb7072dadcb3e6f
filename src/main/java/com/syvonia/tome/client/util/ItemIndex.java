/*
 * Builds a sorted catalogue of every registered item for the client. Each entry carries its
 * display name, its mod name, whether some loaded recipe produces it, and a primary and optional
 * secondary category. build gathers recipe outputs, walks the item registry, and assigns a
 * category through catOf, which tries class checks first and then substring tests on the registry
 * path. It then sorts the list with keys from sortKeyOf. The helpers share the constant word
 * arrays below: a word's position in its array is its sort position, and a miss returns 99, so
 * unlisted values sort after listed ones.
 */
package com.syvonia.tome.client.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.AnimalArmorItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.EmptyMapItem;
import net.minecraft.world.item.ExperienceBottleItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.item.LingeringPotionItem;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.MinecartItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.SpectralArrowItem;
import net.minecraft.world.item.SplashPotionItem;
import net.minecraft.world.item.SpyglassItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.fml.ModList;

/**
 * Utility for building and querying an indexed item list.
 */
public final class ItemIndex {

    private ItemIndex() {}

    // Category constants
    public static final int CAT_MATERIAL      = 0;
    public static final int CAT_GEMS          = 1;
    public static final int CAT_FOOD          = 2;
    public static final int CAT_PLANTS        = 3;
    public static final int CAT_TOOLS         = 4;
    public static final int CAT_WEAPONS       = 5;
    public static final int CAT_ARMOR         = 6;
    public static final int CAT_ARMOR_TRIM    = 7;
    public static final int CAT_HORSE_ARMOR   = 8;
    public static final int CAT_TRANSPORT     = 9;
    public static final int CAT_DECORATION    = 10;
    public static final int CAT_HEADS         = 11;
    public static final int CAT_SEEDS         = 12;
    public static final int CAT_DYE           = 13;
    public static final int CAT_POTION        = 14;
    public static final int CAT_SPAWN_EGG     = 15;
    public static final int CAT_MISC          = 16;
    public static final int CAT_REDSTONE      = 17;
    public static final int CAT_WORKSTATION   = 18;
    public static final int CAT_WOOD          = 19;
    public static final int CAT_STONE         = 20;
    public static final int CAT_COLORED       = 21;
    public static final int CAT_NATURE        = 22;
    /**
     * The numeric order of these values is the order of the groups in the sorted list, because the
     * comparator compares cat before anything else; CAT_BLOCKS is what a block gets when no string
     * test claims it.
     */
    public static final int CAT_BLOCKS        = 23;

    /**
     * One row of the catalogue; every field except starred and starAnimStart is fixed when build
     * creates it.
     */
    public static final class Entry {
        public final String id;
        public final ItemStack stack;
        public final String name;
        public final String modName;
        public final boolean craftable;
        public final boolean isBlock;
        public final int cat;     // primary category (0..23)
        public final int cat2;    // secondary category, or -1 (e.g. food that is also a plant)
        /**
         * Starts false; build does not set it, and it takes no part in sorting or matching.
         */
        public boolean starred;
        public long starAnimStart = -1; // start time of the star animation; -1 = idle

        /**
         * stack is the single default stack that build makes for the item.
         */
        Entry(String id, ItemStack stack, String name, String modName, boolean craftable, boolean isBlock, int cat, int cat2) {
            this.id = id;
            this.stack = stack;
            this.name = name;
            this.modName = modName;
            this.craftable = craftable;
            this.isBlock = isBlock;
            this.cat = cat;
            this.cat2 = cat2;
        }

        /**
         * Only the name and mod name are lowercased here, not the query, so callers must pass an
         * already lowercased query for those matches to work; the id is compared as it is.
         */
        public boolean matches(String query) {
            return name.toLowerCase().contains(query) ||
                id.contains(query) ||
                modName.toLowerCase().contains(query);
        }

        /** True if the primary or secondary category is c. */
        public boolean inCat(int c) {
            // Because an entry with no secondary category stores -1, inCat(-1) is true for every
            // such entry.
            return cat == c || cat2 == c;
        }
    }

    /**
     * Populate a list of all registered items, sorted by:
     * 1. Category
     * 2. Per-category sort key (type/tier index, material, sub-index)
     * 3. Item name (alphabetical)
     */
    public static List<Entry> build(Minecraft mc) {
        // Items that some loaded recipe outputs; with no level there are no recipes to read, so
        // the set stays empty and every entry is marked not craftable.
        Set<Item> craftable = new HashSet<>();
        if (mc.level != null) {
            RecipeManager rm = mc.level.getRecipeManager();
            for (RecipeHolder<?> holder : rm.getRecipes()) {
                // Only the recipe's result item counts; empty results are skipped so the empty
                // stack's item never enters the set.
                ItemStack out = holder.value().getResultItem(mc.level.registryAccess());
                if (!out.isEmpty()) {
                    craftable.add(out.getItem());
                }
            }
        }

        List<Entry> entries = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            if (item == Items.AIR) continue;
            ItemStack stack = new ItemStack(item);
            // The hover name is the shown display name; items whose name resolves to empty text
            // get no entry.
            String name = stack.getHoverName().getString();
            if (name.isEmpty()) continue;
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
            // A missing registry key gives id unknown and an empty path, and an empty path fails
            // every string test, so such a block falls to CAT_BLOCKS and any other item to
            // CAT_MISC unless a class check or the food test catches it first.
            String id = key == null ? "unknown" : key.toString();
            String path = key == null ? "" : key.getPath().toLowerCase();

            boolean isBlock = item instanceof BlockItem;
            // Food is decided by the FOOD data component on the stack, not by the item's class.
            boolean isFood = stack.has(DataComponents.FOOD);
            int cat = catOf(item, path, isBlock, isFood);

            // Axes go in Weapons as secondary; food that is also a plant goes in Plants as secondary
            int cat2 = -1;
            // An axe keeps Tools as its primary category and sort key and reaches Weapons only
            // through cat2. The plant test is applied only to food, so carrot gets cat CAT_FOOD
            // and cat2 CAT_PLANTS.
            if (item instanceof AxeItem) cat2 = CAT_WEAPONS;
            else if (isFood && isPlantableFood(path)) cat2 = CAT_PLANTS;

            // Craftability is fixed when the list is built; a change in recipes is only seen after
            // a new build.
            entries.add(new Entry(id, stack, name, modNameOf(key), craftable.contains(item), isBlock, cat, cat2));
        }

        // Keys are recomputed for both sides on every comparison. The name is compared only after
        // cat, matIdx, mat and sub all tie, so it orders items within a group.
        entries.sort((a, b) -> {
            Key ka = sortKeyOf(a);
            Key kb = sortKeyOf(b);
            int c;
            c = Integer.compare(ka.cat, kb.cat);          if (c != 0) return c;
            c = Integer.compare(ka.matIdx, kb.matIdx);    if (c != 0) return c;
            c = ka.mat.compareTo(kb.mat);                 if (c != 0) return c;
            c = Integer.compare(ka.sub, kb.sub);          if (c != 0) return c;
            return a.name.toLowerCase().compareTo(b.name.toLowerCase());
        });
        return entries;
    }

    /**
     * Rules run top to bottom and the first match decides, so their order matters. For blocks, the
     * colored test runs before decoration, so white_candle lands in CAT_COLORED while plain candle
     * lands in CAT_DECORATION. Wood runs before redstone, so oak_button goes to Wood, while
     * stone_button, having no wood prefix, reaches the redstone test.
     */
    private static int catOf(Item item, String path, boolean isBlock, boolean isFood) {
        // 1. Horse armor
        if (item instanceof AnimalArmorItem) return CAT_HORSE_ARMOR;

        // 2. Wearable armor (helmet / chestplate / leggings / boots / elytra)
        if (item instanceof ArmorItem || item instanceof ElytraItem) return CAT_ARMOR;

        // 3. Weapons — includes swords, bows, crossbows, tridents, maces, shields, and arrows
        if (item instanceof SwordItem ||
            item instanceof BowItem ||
            item instanceof CrossbowItem ||
            item instanceof TridentItem ||
            item instanceof MaceItem ||
            item instanceof ShieldItem ||
            item instanceof ArrowItem ||
            item instanceof SpectralArrowItem) return CAT_WEAPONS;

        // 4. Tools — pickaxe, axe, shovel, hoe, shears, fishing rod, flint & steel, bucket, clock, compass, map, lead, spyglass, brush
        //    (axes are also listed under Weapons as secondary category)
        if (item instanceof PickaxeItem ||
            item instanceof AxeItem ||
            item instanceof ShovelItem ||
            item instanceof HoeItem ||
            item instanceof ShearsItem ||
            item instanceof FishingRodItem ||
            item instanceof FlintAndSteelItem ||
            item instanceof BucketItem ||
            item instanceof CompassItem ||
            item instanceof MapItem ||
            item instanceof EmptyMapItem ||
            item instanceof LeadItem ||
            item instanceof SpyglassItem ||
            item instanceof BrushItem ||
            has(path, "clock")) return CAT_TOOLS;

        // 5. Edible items (e.g. carrot, potato, cooked meats)
        if (isFood) return CAT_FOOD;

        // 6. Potions — regular, splash, lingering, and experience bottle
        if (item instanceof PotionItem ||
            item instanceof SplashPotionItem ||
            item instanceof LingeringPotionItem ||
            item instanceof ExperienceBottleItem) return CAT_POTION;

        // 7. Dye
        if (item instanceof DyeItem) return CAT_DYE;

        // 8. Spawn eggs
        if (item instanceof SpawnEggItem) return CAT_SPAWN_EGG;

        // 9. Vehicles — all boat/raft variants + all minecart items
        if (item instanceof BoatItem || item instanceof MinecartItem) return CAT_TRANSPORT;

        // String-matched categories for blocks
        if (isBlock) {

            // Heads & skulls
            if (isHead(path)) return CAT_HEADS;

            // Dyed variants (wool, concrete, stained glass, beds, etc.)
            String color = colorOf(path);
            // The substring skips the color and its underscore, and the rest must equal a DYES
            // entry exactly. light_blue_stained_glass_pane gives rest stained_glass_pane and
            // matches; a colored name whose rest is not listed falls through to the later tests.
            if (!color.isEmpty() && isDyed(path.substring(color.length() + 1))) return CAT_COLORED;

            // Decoration — flower pots, lanterns, end rods, campfires, banners, candles, chains
            if (isDecorBlock(path)) return CAT_DECORATION;

            // Plants — flowers (not pots), saplings, crops, grass, bamboo, and other plant parts
            if (isPlantBlock(path)) return CAT_PLANTS;

            // Wood — wooden variants not already caught as colored
            if (woodTypeOf(path) != null) return CAT_WOOD;

            // Redstone — pistons, hoppers, levers, redstone components, etc.
            if (isRedstone(path)) return CAT_REDSTONE;

            // Workstations — crafting and processing blocks
            if (isWorkstation(path)) return CAT_WORKSTATION;

            // Stone — any block made of stone material
            if (stoneTypeOf(path) != null) return CAT_STONE;

            // Nature — ores, minerals, dirt variants, and natural terrain blocks
            if (isNature(path)) return CAT_NATURE;

            // Blocks — everything else
            return CAT_BLOCKS;
        }

        // Non-block items

        // Gems — minerals and gem items (includes nether star)
        if (isGem(path)) return CAT_GEMS;

        // Armor trim — all smithing template items
        if (has(path, "_smithing_template")) return CAT_ARMOR_TRIM;

        // Seeds
        if (isSeed(path)) return CAT_SEEDS;

        // Cocoa beans count as dye
        if (has(path, "cocoa_beans")) return CAT_DYE;

        // Misc — items with no natural home in any other tab
        if (has(path, "enchanted_book", "knowledge_book", "totem", "name_tag", "firework")) return CAT_MISC;

        // Decoration items — contextually placed non-block items
        if (has(path, "music_disc", "armor_stand", "painting", "item_frame",
                       "end_crystal", "banner_pattern", "pottery_sherd", "decorated_pot")) return CAT_DECORATION;

        // Transport — saddles
        if (has(path, "saddle")) return CAT_TRANSPORT;

        // Material — processed resources and crafting components
        if (isMaterial(path)) return CAT_MATERIAL;

        // Last resort for non-blocks
        return CAT_MISC;
    }

    /**
     * Compared field by field in build: cat, matIdx, mat, then sub. A category that has no use for
     * a field sets it to 0 or an empty string, so that field never decides between its items.
     */
    private static final class Key {
        final int cat, matIdx, sub;
        final String mat;
        Key(int cat, int matIdx, String mat, int sub) {
            this.cat = cat; this.matIdx = matIdx; this.mat = mat; this.sub = sub;
        }
    }

    private static Key sortKeyOf(Entry e) {
        // Takes the part of the id after the first colon, so minecraft:oak_slab gives oak_slab; an
        // id without a colon is used whole.
        String path = e.id.contains(":") ? e.id.substring(e.id.indexOf(':') + 1) : e.id;

        switch (e.cat) {
            case CAT_GEMS:
                // Gems sort by their position in GEMS.
                return new Key(e.cat, gemIndex(path), path, 0);
            case CAT_COLORED: {
                String color = colorOf(path);
                String mat = color.isEmpty() ? path : path.substring(color.length() + 1);
                // For light_blue_wool, color is light_blue and mat is wool, giving matIdx 2 from
                // DYES and sub 3 from COLORS. All wools therefore sit together, in COLORS order.
                return new Key(e.cat, dyedIndex(mat), mat, color.isEmpty() ? 99 : colorIndex(color));
            }
            case CAT_PLANTS:
                // mat is empty, so plants of the same kind are ordered by name.
                return new Key(e.cat, plantTypeOf(path), "", 0);
            case CAT_TOOLS: {
                String mat = tierOf(path);
                // A tool with no tier prefix, such as shears, gets matIdx 99 and follows all
                // tiered tools. sub is the tool kind: iron_pickaxe gives matIdx 4, sub 0, and
                // iron_axe gives matIdx 4, sub 1.
                int matIdx = mat.isEmpty() ? 99 : tierIndex(mat);
                return new Key(e.cat, matIdx, mat, toolTypeOf(path));
            }
            case CAT_WEAPONS:
                // swords by tier; projectiles and mace after
                if (has(path, "sword")) return new Key(e.cat, tierIndex(tierOf(path)), tierOf(path), 0);
                // Other weapons get 20 plus their WEAPON_TYPES position, which keeps them after
                // tiered swords, whose tier index is at most 8: crossbow gives 21 and
                // spectral_arrow gives 26. A sword with no tier prefix gets 99 and so follows
                // them.
                return new Key(e.cat, 20 + weaponTypeOf(path), "", 0);
            case CAT_ARMOR: {
                String mat = armorMatOf(path);
                // turtle_helmet gives matIdx 8 and sub 0; elytra has no tier prefix and takes 99,
                // after all tiered armor.
                return new Key(e.cat, mat.isEmpty() ? 99 : tierIndex(mat), mat, slotOf(path));
            }
            case CAT_HORSE_ARMOR: {
                String mat = armorMatOf(path);
                return new Key(e.cat, mat.isEmpty() ? 99 : tierIndex(mat), mat, 0);
            }
            case CAT_HEADS:
                // Heads group by the word before the first underscore, so wither_skeleton_skull
                // sorts under wither.
                return new Key(e.cat, 0, path.split("_")[0], 0);
            case CAT_POTION:
                return new Key(e.cat, potionTypeOf(path), "", 0);
            case CAT_DECORATION: {
                // music discs sort by disc number or name
                if (has(path, "music_disc")) return new Key(e.cat, typeIndexOf("music_disc"), discKey(path), 0);
                int t = typeIndexOf(path);
                // An unknown type takes 99 and the path's first word. Otherwise mat is the text
                // before the type suffix: soul_lantern gives lantern's index and mat soul.
                return new Key(e.cat, t < 0 ? 99 : t, t < 0 ? firstWord(path) : materialOf(path, TYPES[t]), 0);
            }
            default: {
                // Remaining categories: by type suffix, then material
                int t = typeIndexOf(path);
                // polished_andesite_stairs gives the stairs index 0 and, once materialOf strips
                // polished_, mat andesite, so it sorts beside andesite_stairs.
                if (t >= 0) return new Key(e.cat, t, materialOf(path, TYPES[t]), 0);
                return new Key(e.cat, 99, firstWord(path), 0);
            }
        }
    }

    // Type suffixes; the longest match wins when several match.

    private static final String[] TYPES = {
        "stairs", "slab", "wall", "fence", "fence_gate", "door", "trapdoor", "pressure_plate", "button",
        "sign", "hanging_sign", "wall_sign", "wall_hanging_sign",
        "planks", "log", "wood", "leaves",
        "sapling", "flower_pot", "decorated_pot", "pottery_sherd", "banner_pattern", "music_disc", "armor_stand", "item_frame", "painting", "end_crystal",
        "campfire", "lantern", "torch", "candle", "chain",
        "boat", "chest_boat", "minecart", "rail",
        "ingot", "nugget", "crystals", "crystal", "shard", "bricks", "pillar", "ore", "block",
        "stem", "hyphae", "wart_block",
        "fungus", "mushroom", "coral_fan", "coral",
    };

    /**
     * The longest matching suffix wins. oak_trapdoor ends in both door and trapdoor, and trapdoor,
     * being longer, gives index 6 rather than 5. Only a strictly longer match replaces the current
     * best, so on equal length the earlier entry stays. Returns -1 when no suffix matches.
     */
    private static int typeIndexOf(String path) {
        int best = -1, bestLen = -1;
        for (int i = 0; i < TYPES.length; i++) {
            String t = TYPES[i];
            if (path.endsWith(t) && t.length() > bestLen) { best = i; bestLen = t.length(); }
        }
        return best;
    }

    // Variant adjectives stripped from the material so base and variant items sort together.
    private static final String[] STRIP_PREFIXES = {
        "stripped_", "waxed_", "infested_", "chiseled_", "cut_", "smooth_", "polished_",
        "mossy_", "cracked_", "muddy_", "exposed_", "weathered_", "oxidized_", "cobbled_",
    };

    private static String materialOf(String path, String type) {
        // A path that is exactly the type, such as lantern, has no material.
        if (path.length() == type.length()) return "";
        // Drops the suffix and the one separator character before it.
        String m = path.substring(0, path.length() - type.length() - 1);
        boolean changed = true;
        // Passes repeat until nothing is stripped, because prefixes can appear in any order.
        // waxed_exposed_cut_copper loses waxed_ and exposed_ in the first pass and cut_ in the
        // second, leaving copper.
        while (changed) {
            changed = false;
            for (String p : STRIP_PREFIXES) {
                if (m.startsWith(p)) { m = m.substring(p.length()); changed = true; }
            }
        }
        return m;
    }

    private static String firstWord(String path) {
        // An empty path gives an empty word; otherwise it returns the text before the first
        // underscore.
        return path.isEmpty() ? "" : path.split("_")[0];
    }

    private static final String[] PLANT_TYPES = {
        "flower", "sapling", "crop", "grass", "vine", "mushroom", "fungus", "moss", "chorus"
    };

    private static int plantIndex(String s) { return indexOf(PLANT_TYPES, s); }

    /**
     * Returns the PLANT_TYPES position for the first rule that matches, or 99. Because _crop is
     * checked first, pitcher_crop counts as a crop while pitcher_plant counts as a flower.
     */
    private static int plantTypeOf(String path) {
        if (has(path, "_crop")) return plantIndex("crop");
        if (has(path, "dandelion", "poppy", "orchid", "allium", "bluet", "tulip",
                      "daisy", "cornflower", "lily_of_the_valley", "wither_rose",
                      "sunflower", "lilac", "rose_bush", "peony", "torchflower",
                      "pitcher_plant", "spore_blossom", "pink_petals",
                      "wildflowers", "eyeblossom", "leaf_litter")) return plantIndex("flower");
        if (path.endsWith("_sapling") || path.equals("mangrove_propagule")) return plantIndex("sapling");
        if (has(path, "melon", "pumpkin", "cactus", "sugar_cane", "cocoa",
                      "wheat", "carrot", "potato", "beetroot", "nether_wart",
                      "sweet_berry", "cave_vines", "_stem")) return plantIndex("crop");
        if (has(path, "grass", "fern", "dead_bush", "seagrass")) return plantIndex("grass");
        if (has(path, "vine", "kelp", "lily_pad", "roots", "nether_sprouts")) return plantIndex("vine");
        if (has(path, "mushroom")) return plantIndex("mushroom");
        if (has(path, "fungus")) return plantIndex("fungus");
        if (has(path, "moss", "lichen", "azalea", "dripleaf")) return plantIndex("moss");
        if (has(path, "chorus")) return plantIndex("chorus");
        return 99;
    }

    private static int potionTypeOf(String path) {
        // Exact names only; anything else in the potion group, such as experience_bottle, gets 3.
        if (path.equals("potion")) return 0;
        if (path.equals("splash_potion")) return 1;
        if (path.equals("lingering_potion")) return 2;
        return 3;
    }

    // Numeric disc names are zero-padded so they sort numerically.
    private static String discKey(String path) {
        // music_disc_13 gives 013 and music_disc_5 gives 005, so 5 sorts before 13, where plain
        // text would put 13 first. Named discs such as cat stay as text and, since digits order
        // before letters, follow every numbered disc.
        String s = path.startsWith("music_disc_") ? path.substring("music_disc_".length()) : path;
        return s.matches("\\d+") ? String.format("%03d", Integer.parseInt(s)) : s;
    }

    private static final String[] WOOD_TYPES = {
        "oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "pale_oak", "bamboo", "crimson", "warped"
    };

    /**
     * stripped_ is removed first, so stripped_oak_log gives oak. A wood word must be followed by
     * an underscore or end the path, so dark_oak_log gives dark_oak, not oak. Paths containing
     * roots, fungus or wart are never treated as wood.
     */
    private static String woodTypeOf(String path) {
        String p = path.startsWith("stripped_") ? path.substring("stripped_".length()) : path;
        if (has(p, "roots", "fungus", "wart")) return null;
        for (String w : WOOD_TYPES) {
            if (p.equals(w) || p.startsWith(w + "_")) return w;
        }
        return null;
    }

    private static final String[] STONE_TYPES = {
        "cobblestone", "end_stone", "blackstone", "sandstone",
        "nether_bricks", "mud_bricks", "stone", "brick", "granite",
        "diorite", "andesite", "deepslate", "tuff", "calcite",
        "dripstone", "basalt", "prismarine", "quartz", "purpur", "obsidian"
    };

    /**
     * The first STONE_TYPES entry found anywhere in the path wins, so cobblestone_wall gives
     * cobblestone before stone, and end_stone_bricks gives end_stone. Paths containing glowstone,
     * redstone, grindstone, stonecutter or workbench return null.
     */
    private static String stoneTypeOf(String path) {
        if (has(path, "glowstone", "redstone", "grindstone", "stonecutter", "workbench")) return null;
        for (String s : STONE_TYPES) {
            if (path.contains(s)) return s;
        }
        return null;
    }

    private static final String[] DYES = {
        "concrete", "concrete_powder", "wool", "terracotta", "glazed_terracotta",
        "stained_glass", "stained_glass_pane", "carpet", "bed", "shulker_box", "candle", "banner"
    };

    private static final String[] COLORS = {
        "white", "orange", "magenta", "light_blue", "yellow", "lime",
        "pink", "gray", "light_gray", "cyan", "purple", "blue",
        "brown", "green", "red", "black"
    };

    /**
     * The color must be a whole leading word followed by an underscore, so light_gray_wool matches
     * light_gray, not gray, since it does not start with gray_.
     */
    private static String colorOf(String path) {
        for (String c : COLORS) {
            if (path.startsWith(c + "_")) return c;
        }
        return "";
    }

    /**
     * Exact equality, so wool_slab or any other longer rest is not dyed.
     */
    private static boolean isDyed(String rest) {
        for (String d : DYES) {
            if (d.equals(rest)) return true;
        }
        return false;
    }

    private static boolean isHead(String path) {
        return path.endsWith("_head") || path.endsWith("_skull");
    }

    /**
     * Exact paths only; build calls this only for items already known to be food.
     */
    private static boolean isPlantableFood(String path) {
        return path.equals("carrot")
            || path.equals("potato")
            || path.equals("beetroot")
            || path.equals("sweet_berries")
            || path.equals("glow_berries");
    }

    private static final String[] GEMS = {
        "diamond", "emerald", "lapis_lazuli", "quartz", "amethyst_shard",
        "nether_star", "echo_shard",
    };

    /**
     * Exact match only, so quartz_block and diamond_sword are not gems.
     */
    private static boolean isGem(String path) {
        for (String g : GEMS) { if (path.equals(g)) return true; }
        return false;
    }

    private static int gemIndex(String path) { return indexOf(GEMS, path); }

    /**
     * Bare names such as grass and fern must match exactly, while the closing list matches
     * anywhere in the path, so twisting_vines counts through vine.
     */
    private static boolean isPlantBlock(String path) {
        if (path.endsWith("_sapling") || path.equals("mangrove_propagule")) return true;
        if (path.equals("short_grass") || path.equals("tall_grass") || path.equals("grass") ||
            path.equals("seagrass") || path.equals("tall_seagrass")) return true;
        if (path.equals("fern") || path.equals("large_fern") || path.equals("dead_bush")) return true;
        if (path.equals("bamboo")) return true;
        return has(path,
            "dandelion", "poppy", "orchid", "allium", "bluet", "tulip", "daisy",
            "cornflower", "lily_of_the_valley", "wither_rose", "sunflower", "lilac",
            "rose_bush", "peony", "torchflower", "pitcher_plant", "pitcher_crop",
            "eyeblossom", "spore_blossom", "pink_petals", "wildflowers", "leaf_litter",
            "melon", "pumpkin", "cactus", "sugar_cane", "reeds", "cocoa", "sweet_berry",
            "cave_vines", "vine", "kelp", "lily_pad",
            "mushroom", "fungus", "roots", "nether_sprouts",
            "wart_block", "lichen", "dripleaf", "azalea",
            "chorus_plant", "chorus_flower", "hanging_roots", "moss_carpet", "moss_block"
        );
    }

    /**
     * Substring match, so any block whose path contains lantern, such as soul_lantern, counts as
     * decoration.
     */
    private static boolean isDecorBlock(String path) {
        return has(path, "flower_pot", "decorated_pot", "lantern", "carved_pumpkin",
                          "jack_o_lantern", "end_rod", "campfire", "banner", "candle",
                          "chain");
    }

    /**
     * Substring match: rail also catches powered_rail, and daylight catches daylight_detector.
     */
    private static boolean isRedstone(String path) {
        return has(path,
            "piston", "hopper", "dropper", "dispenser", "observer", "repeater",
            "comparator", "lever", "tripwire", "daylight", "target", "note_block",
            "redstone_torch", "redstone_block", "redstone_lamp", "redstone_wire",
            "rail", "tnt", "pressure_plate", "button"
        );
    }

    /**
     * Substring match, so blast_furnace is caught through furnace.
     */
    private static boolean isWorkstation(String path) {
        return has(path,
            "crafting_table", "furnace", "smoker", "anvil",
            "enchanting_table", "smithing_table", "loom", "cartography_table",
            "grindstone", "stonecutter", "brewing_stand", "beacon",
            "composter", "lectern", "fletching_table", "cauldron"
        );
    }

    /**
     * Broad substrings such as ore and sand would catch many names. This test runs only after the
     * stone test, so sandstone has already gone to Stone.
     */
    private static boolean isNature(String path) {
        return has(path,
            "ore", "dirt", "mycelium", "podzol", "sand", "gravel", "clay",
            "ice", "snow", "netherrack", "soul_", "end_stone", "glowstone",
            "sponge", "coral", "bone_block", "hay_block", "slime", "honey_block",
            "dried_kelp", "froglight", "amethyst_block", "budding_amethyst",
            "sculk", "magma", "bedrock", "mud", "mossy_cobblestone"
        );
    }

    /**
     * Matches names ending in _seeds or _seed, plus pitcher_pod.
     */
    private static boolean isSeed(String path) {
        return path.endsWith("_seeds") || path.endsWith("_seed") || path.equals("pitcher_pod");
    }

    /**
     * Substring match, reached only for non-block items that no earlier rule claimed.
     */
    private static boolean isMaterial(String path) {
        return has(path,
            "ingot", "nugget", "coal", "charcoal", "stick", "string", "feather",
            "flint", "leather", "hide", "paper", "book", "slime_ball", "clay_ball",
            "brick", "blaze_rod", "blaze_powder", "ghast_tear", "ender_pearl",
            "ender_eye", "nether_wart", "gunpowder", "glowstone_dust", "sugar",
            "redstone", "prismarine_shard", "prismarine_crystals", "phantom_membrane",
            "nautilus_shell", "heart_of_the_sea", "scute", "popped_chorus_fruit",
            "shulker_shell", "disc_fragment", "fire_charge", "snowball",
            "egg", "wheat", "bottle", "honeycomb"
        );
    }

    // Index lookups — each constant array maps to its stable sort position.

    private static int indexOf(String[] arr, String value) {
        // A null or empty value and a value not in the array both give 99, which is past the end
        // of every array here, so these values sort last.
        if (value == null || value.isEmpty()) return 99;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(value)) return i;
        }
        return 99;
    }

    /**
     * Each returns the position in its array, so the array's order is the display order.
     */
    private static int woodIndex(String w)  { return indexOf(WOOD_TYPES,  w); }
    private static int stoneIndex(String s) { return indexOf(STONE_TYPES, s); }
    private static int dyedIndex(String d)  { return indexOf(DYES,        d); }
    private static int colorIndex(String c) { return indexOf(COLORS,      c); }

    /**
     * Array order is the tier sort order, from leather first to turtle last; tier names must match
     * path prefixes, hence golden and wooden.
     */
    private static final String[] TIERS = {
        "leather", "wooden", "stone", "chainmail", "iron", "golden", "diamond", "netherite", "turtle"
    };

    private static int tierIndex(String t) { return indexOf(TIERS, t); }

    /**
     * The tier must be a whole leading word followed by an underscore; otherwise the result is
     * empty.
     */
    private static String tierOf(String path) {
        for (String t : TIERS) {
            if (path.startsWith(t + "_")) return t;
        }
        return "";
    }

    /**
     * Uses the same prefix rule as tierOf, applied to wearable armor and horse armor.
     */
    private static String armorMatOf(String path) {
        for (String t : TIERS) {
            if (path.startsWith(t + "_")) return t;
        }
        return "";
    }

    private static final String[] SLOTS = {"helmet", "chestplate", "leggings", "boots"};

    /**
     * Substring match in helmet, chestplate, leggings, boots order; 99 when the path has no slot
     * word.
     */
    private static int slotOf(String path) {
        for (int i = 0; i < SLOTS.length; i++) {
            if (path.contains(SLOTS[i])) return i;
        }
        return 99;
    }

    /**
     * pickaxe must stay before axe, because the matching is by substring and iron_pickaxe also
     * contains axe.
     */
    private static final String[] TOOL_TYPES = {"pickaxe", "axe", "hoe", "shovel"};

    private static int toolTypeOf(String path) {
        for (int i = 0; i < TOOL_TYPES.length; i++) {
            if (path.contains(TOOL_TYPES[i])) return i;
        }
        return 99;
    }

    // Weapon projectile / handheld ordering
    private static final String[] WEAPON_TYPES = {
        "sword", "crossbow", "bow", "trident", "mace", "shield", "arrow"
    };

    /**
     * crossbow sits before bow for the same substring reason; tipped_arrow and spectral_arrow both
     * reach arrow.
     */
    private static int weaponTypeOf(String path) {
        for (int i = 0; i < WEAPON_TYPES.length; i++) {
            if (path.contains(WEAPON_TYPES[i])) return i;
        }
        return 99;
    }

    /**
     * True if any key occurs anywhere in s; false when no keys are given.
     */
    private static boolean has(String s, String... keys) {
        for (String k : keys) {
            if (s.contains(k)) return true;
        }
        return false;
    }

    /**
     * A null key and the minecraft namespace both give Minecraft. Otherwise it returns the display
     * name of the loaded mod with that id, or the raw namespace if there is none. Any Throwable
     * from the lookup also falls back to the namespace.
     */
    private static String modNameOf(ResourceLocation id) {
        if (id == null) return "Minecraft";
        String ns = id.getNamespace();
        if (ns.equals("minecraft")) return "Minecraft";
        try {
            return ModList.get()
                .getModContainerById(ns)
                .map(c -> c.getModInfo().getDisplayName())
                .orElse(ns);
        } catch (Throwable t) {
            return ns;
        }
    }
}
