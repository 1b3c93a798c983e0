/*
 * A UnityPlayer view that adds nothing of its own; it only passes the activity's Context to its
 * parent.
 */
package com.renrador.xbxxz.mi;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * The game's Unity player, made from the main activity.
 */
public class CUnityPlayer extends UnityPlayer {

    public CUnityPlayer(Context context) {
        super(context);
    }
}
