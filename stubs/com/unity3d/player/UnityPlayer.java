package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer: holds the activity the plug-ins use and records
 * each message that the game's scripts would receive.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /** "object.method(message)" for every UnitySendMessage call, in order. */
    public static final List<String> sentMessages = new ArrayList<>();

    /**
     * Records the call; Unity would deliver it to a scene object.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        String line = object + "." + method + "(" + message + ")";
        Log.i("Unity", line);
        sentMessages.add(line);
    }
}
