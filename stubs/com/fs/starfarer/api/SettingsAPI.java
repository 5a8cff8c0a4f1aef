// Stand-in for the game's API: settings, here only the mod's strings file at the mod's root.
package com.fs.starfarer.api;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class SettingsAPI {
    private JSONObject strings;

    public String getString(String category, String id) {
        if (strings == null) {
            try {
                strings = new JSONObject(new String(Files.readAllBytes(Paths.get("data/strings/strings.json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return strings.getJSONObject(category).getString(id);
    }
}
