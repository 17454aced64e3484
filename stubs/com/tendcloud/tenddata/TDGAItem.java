// Stand-in for the TalkingData game analytics SDK: item use, logged under "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onUse(String item, int number) {
		Log.i(TalkingDataGA.TAG, "item onUse " + item + " " + number);
	}
}
