// Stand-in for the game's API: base of a skill effect with its own description.
package com.fs.starfarer.api.impl.campaign.skills;

import com.fs.starfarer.api.characters.LevelBasedEffect;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;

public abstract class BaseSkillEffectDescription implements LevelBasedEffect {
    /** Text and highlight colours, set by init. */
    protected Color tc;
    protected Color hc;

    public void init(MutableCharacterStatsAPI stats, SkillSpecAPI skill) {
        tc = new Color(217, 217, 217);
        hc = new Color(255, 204, 0);
    }

    public void createCustomDescription(MutableCharacterStatsAPI stats, SkillSpecAPI skill, TooltipMakerAPI info, float width) {
    }
}
