package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's Activity (the engine is not rebuilt here): a plain Activity
 * with no game surface.
 */
public class Cocos2dxActivity extends Activity {
}
