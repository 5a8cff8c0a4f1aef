// Stand-in for the game's API: a tooltip, keeping its headings and paragraphs in order with their colours (null for a heading).
package com.fs.starfarer.api.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class TooltipMakerAPI {
    public final List<String> lines = new ArrayList<>();
    public final List<Color> colors = new ArrayList<>();

    public void addSectionHeading(String text, Alignment align, float pad) {
        lines.add(text);
        colors.add(null);
    }

    public void addPara(String text, Color color, float pad) {
        lines.add(text);
        colors.add(color);
    }

    public void addPara(String text, float pad, Color color, Color highlight, String... highlights) {
        addPara(text, color, pad);
    }
}
