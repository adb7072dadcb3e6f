// Stand-in of a Minecraft item class: a plain Item that the mod sorts by its type.
package net.minecraft.world.item;

public class ExperienceBottleItem extends Item {}
