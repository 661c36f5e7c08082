/*
 * Exposes Unity's player activity under the ARouter path "/main/activity", with no code of its
 * own.
 */
package com.evlaza.games.controller.unity_match_game;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.unity3d.player.UnityPlayerActivity;

@Route(path = "/main/activity")
public class UnityMatchGameActivity extends UnityPlayerActivity {
}
