/*
 * Stand-in for the ad network's AdView, so that the app builds and runs without the ad service.
 * It contacts nothing: requestFreshAd only shows a plain placeholder in the ad strip.
 */
package com.admob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void requestFreshAd() {
		setText("Ad");
	}
}
