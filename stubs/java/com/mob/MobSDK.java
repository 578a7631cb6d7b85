// Stand-in for Mob (com.mob.MobSDK): nothing to set up, no server is contacted.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
