/*
 * Keeps two user preferences, voice and recipe hint, in memory and moves them to and from a
 * private SharedPreferences file named config_prefs. read overwrites both fields from storage, and
 * save writes both back synchronously with commit, so the setters change nothing on disk until
 * save runs.
 */
package com.telink.ibluetooth.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class Configuration {

	public static final String CONFIG_NAME = "config_prefs";
	public static final String KEY_VOICE_ON = "voice_on";
	public static final String KEY_SHOW_HINT = "show_hint";

	private boolean voiceOn = true;

	private boolean showRecipeHint = true;

	public void read(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(CONFIG_NAME,
				Context.MODE_PRIVATE);
		// Missing keys default to true, matching the field initialisers.
		voiceOn = prefs.getBoolean(KEY_VOICE_ON, true);
		showRecipeHint = prefs.getBoolean(KEY_SHOW_HINT, true);
	}

	public void save(Context context) {
		context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(KEY_VOICE_ON, voiceOn)
				.putBoolean(KEY_SHOW_HINT, showRecipeHint).commit();
	}

	public void setVoiceOn(boolean voiceOn) {
		this.voiceOn = voiceOn;
	}

	public boolean isVoiceOn() {
		return voiceOn;
	}

	public void setShowRecipeHint(boolean showRecipeHint) {
		this.showRecipeHint = showRecipeHint;
	}

	public boolean isShowRecipeHint() {
		return showRecipeHint;
	}
}
