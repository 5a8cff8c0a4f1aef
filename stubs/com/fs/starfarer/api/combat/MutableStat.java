// Stand-in for the game's API: a stat's modifiers, one flat and one percent value per id.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class MutableStat {
    private final Map<String, Float> flat = new HashMap<>();
    private final Map<String, Float> percent = new HashMap<>();

    public void modifyFlat(String id, float value) {
        flat.put(id, value);
    }

    public void modifyPercent(String id, float value) {
        percent.put(id, value);
    }

    public float getFlatBonus() {
        float sum = 0f;
        for (float v : flat.values()) sum += v;
        return sum;
    }

    public float getPercentMod() {
        float sum = 0f;
        for (float v : percent.values()) sum += v;
        return sum;
    }
}
