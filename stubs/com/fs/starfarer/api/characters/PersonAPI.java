// Stand-in for the game's API: a captain.
package com.fs.starfarer.api.characters;

public class PersonAPI {
    private final MutableCharacterStatsAPI stats;

    public PersonAPI(int level) {
        stats = new MutableCharacterStatsAPI(level);
    }

    public MutableCharacterStatsAPI getStats() {
        return stats;
    }
}
