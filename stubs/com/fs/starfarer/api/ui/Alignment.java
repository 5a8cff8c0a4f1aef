// Stand-in for the game's API: text alignment of a section heading.
package com.fs.starfarer.api.ui;

public enum Alignment { TMID }
