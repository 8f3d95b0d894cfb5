package org.cocos2dx.javascript;

import android.os.Bundle;

import com.ad.AdCall;
import com.ad.ImpressDataManager;

import org.cocos2dx.lib.Cocos2dxActivity;

import core.ContextProvider;

/**
 * The game's main activity: it starts the ad bridge and the revenue tracking once, and hands the
 * application context to the video player.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextProvider.setContext(getApplicationContext());
        AdCall.getInstance().Init(this);
        ImpressDataManager.getInstance().Init(this);
    }
}
