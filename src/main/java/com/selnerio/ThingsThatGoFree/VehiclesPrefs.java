/*
 * Inflates the preference screen from R.xml.prefs, and the framework saves each changed value to
 * the default shared preferences.
 */
package com.selnerio.ThingsThatGoFree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Preferences screen opened from Activity1's menu. Activity1 rereads soundEffects and disableKeys
 * from the default shared preferences in onResume.
 */
public class VehiclesPrefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
