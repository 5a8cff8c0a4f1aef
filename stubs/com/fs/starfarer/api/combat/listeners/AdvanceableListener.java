// Stand-in for the game's API: a ship listener the game advances every frame.
package com.fs.starfarer.api.combat.listeners;

public interface AdvanceableListener {
    void advance(float amount);
}
