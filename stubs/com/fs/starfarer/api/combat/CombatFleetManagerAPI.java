// Stand-in for the game's API: one side's fleet in battle.
package com.fs.starfarer.api.combat;

public class CombatFleetManagerAPI {
}
