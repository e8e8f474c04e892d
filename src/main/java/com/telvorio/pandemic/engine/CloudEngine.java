package com.telvorio.pandemic.engine;

import android.graphics.Canvas;

import com.telvorio.pandemic.functions.Settings;
import com.telvorio.pandemic.objects.CloudGroup;

import java.util.ArrayList;

/**
 * The Manager of the clouds. The engine itself is quite simple.
 */
public class CloudEngine {

	/**
	 * All the CloudGroup Objects
	 */
	ArrayList<CloudGroup> mCloudGroups = new ArrayList<>();
	/**
	 * Amount of CloudGroups mCloudGroups should contain
	 */
	int mNoOfCloudGroups = 7;

	/**Whether the clouds are shown; the "clouds" pref stores the opposite*/
	static boolean mActive;

	/**
	 * CloudEngine can be instantiated from outside.
	 * Creates the cloud groups, reads whether clouds are enabled and
	 * runs one initial update on every group.
	 * @param mainEngine, the whole game
	 */
	public CloudEngine(MainEngine mainEngine) {

		for (int i = 0; i < mNoOfCloudGroups; ++i) {
			mCloudGroups.add(new CloudGroup(mainEngine));
		}
		mActive = ! Settings.getSavedPref("clouds");

		// This runs even when clouds are off, so every group has had one update before its first
		// render.
		for(CloudGroup EachCloudGroup: mCloudGroups) {
			EachCloudGroup.Update(1.0);
		}
	}

	/**
	 * Update it
	 */
	public void Update(double Delta) {
		// While off, groups are neither moved nor drawn; switching back on resumes them from where
		// they stopped.
		if(!mActive) {
			return;
		}
		for(CloudGroup EachCloudGroup: mCloudGroups) {
			EachCloudGroup.Update(Delta);
		}
	}

	/**
	 * Render it
	 */
	public void Render(Canvas canvas) {
		if(!mActive) {
			return;
		}
		for(CloudGroup EachCloudGroup: mCloudGroups) {
			EachCloudGroup.Render(canvas);
		}
	}

	/**
	 * Could be toggled off by setting a SharedPref
	 */
	public static boolean switchActive() {
		Settings.switchSavedBoolean("clouds");
		// Read back from the pref rather than negating mActive, so the flag mirrors what was
		// stored.
		mActive = ! Settings.getSavedPref("clouds");
		return mActive;
	}
}
