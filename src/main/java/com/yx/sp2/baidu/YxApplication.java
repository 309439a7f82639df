/*
 * Runs the Baidu game application setup, then initialises the YxException singleton with the
 * application context.
 */
package com.yx.sp2.baidu;

import com.baidu.gamesdk.BDGameApplication;
import com.yx.extend.YxException;

public class YxApplication  extends BDGameApplication{
	@Override
	public void onCreate() {
		super.onCreate();
		YxException.getInstance().init(getApplicationContext());
	}
}
