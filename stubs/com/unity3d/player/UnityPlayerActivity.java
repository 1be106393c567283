// Stand-in for Unity's UnityPlayerActivity: a plain Activity (there is no Unity player here); the
// lifecycle calls MRActivity forwards to super land in android.app.Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
