package com.seldalia.potatoplaycocossdk.Interface;

/**
 * Hands a script to the game's JavaScript engine.
 */
public interface JavascriptJavaBridge {
    /**
     * Returns nothing, so the script's result never comes back to Java here.
     */
    void evalString(String s);
}
