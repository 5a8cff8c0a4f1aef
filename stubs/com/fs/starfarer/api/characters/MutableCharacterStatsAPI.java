// Stand-in for the game's API: a character's stats.
package com.fs.starfarer.api.characters;

public class MutableCharacterStatsAPI {
    private final int level;

    public MutableCharacterStatsAPI(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
