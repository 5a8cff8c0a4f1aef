// Stand-in for the game's API: the entry point to the running game.
package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.CombatEngineAPI;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class Global {
    private static final SettingsAPI settings = new SettingsAPI();
    private static CombatEngineAPI engine;

    static {
        BasicConfigurator.configure();
    }

    public static Logger getLogger(Class c) {
        return Logger.getLogger(c);
    }

    public static SettingsAPI getSettings() {
        return settings;
    }

    public static CombatEngineAPI getCombatEngine() {
        return engine;
    }

    /** The game's part sets the battle that is being fought. */
    public static void setCombatEngine(CombatEngineAPI combatEngine) {
        engine = combatEngine;
    }
}
