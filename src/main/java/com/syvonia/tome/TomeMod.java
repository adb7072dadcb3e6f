/*
 * Marks this class as the entry point registered under the mod id "tome".
 */
package com.syvonia.tome;

import net.minecraftforge.fml.common.Mod;

@Mod("tome")
public class TomeMod {
}
