// Stand-in for the game's API: a skill effect described by level.
package com.fs.starfarer.api.characters;

public interface LevelBasedEffect {
    enum ScopeDescription { PILOTED_SHIP }

    String getEffectDescription(float level);

    ScopeDescription getScopeDescription();
}
