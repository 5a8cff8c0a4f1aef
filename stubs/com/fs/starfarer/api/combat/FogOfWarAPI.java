// Stand-in for the game's API: one side's fog of war, keeping each reveal as {x, y, radius}.
package com.fs.starfarer.api.combat;

import java.util.ArrayList;
import java.util.List;

public class FogOfWarAPI {
    public final List<float[]> revealed = new ArrayList<>();

    public void revealAroundPoint(Object source, float x, float y, float radius) {
        revealed.add(new float[]{x, y, radius});
    }
}
