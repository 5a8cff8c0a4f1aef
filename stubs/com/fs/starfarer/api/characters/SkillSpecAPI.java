// Stand-in for the game's API: a skill's spec.
package com.fs.starfarer.api.characters;

public class SkillSpecAPI {
}
