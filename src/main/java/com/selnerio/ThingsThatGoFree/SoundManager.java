/*
 * Keeps the vehicle sounds in one SoundPool held in static fields, so callers use the class
 * methods directly and getInstance only hands back an empty singleton. initSounds must run before
 * loadSounds, and both before playSound or pauseCurrent. Otherwise the static pool and map are
 * still null. cleanup releases the pool, so initSounds is needed again before further use.
 */
package com.selnerio.ThingsThatGoFree;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Loads the vehicle sounds into a SoundPool on the music stream and plays them by the same index as
 * Activity1's ImageList (1 to 20).
 */
public class SoundManager {

	private static SoundManager _instance;
	private static SoundPool mSoundPool;
	private static SparseIntArray mSoundPoolMap;
	private static AudioManager mAudioManager;
	private static Context mContext;
	private static int mCurrentStream;

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance() {
		if (_instance == null) {
			_instance = new SoundManager();
		}
		return _instance;
	}

	public static void initSounds(Context theContext) {
		mContext = theContext;
		// At most 4 streams play at once; with a fifth, SoundPool stops a lower-priority or older
		// stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new SparseIntArray();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadSounds() {//Sound index i + 1 is picture i + 1 in Activity1.populateImageArray
		int[] sounds = { R.raw.ambulance, R.raw.firetruck, R.raw.airplane, R.raw.bulldozer, R.raw.car,
				R.raw.semitruck, R.raw.sailboat, R.raw.helicopter, R.raw.schoolbus, R.raw.motorcycle,
				R.raw.train, R.raw.racecar, R.raw.ship, R.raw.bike, R.raw.skateboard, R.raw.jet,
				R.raw.policecar, R.raw.scooter, R.raw.dumptruck, R.raw.spaceshuttle };
		for (int i = 0; i < sounds.length; i++) {
			// Keys start at 1, so sounds[0] (ambulance) is stored under index 1. load returns a
			// sound ID at once, before decoding may have finished.
			mSoundPoolMap.put(i + 1, mSoundPool.load(mContext, sounds[i], 1));
		}
	}

	public static void playSound(int index, float speed) {
		// Scales playback to the music stream's current level, for example 7 of 15 gives about
		// 0.47 on both channels.
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// An index outside 1 to 20 finds no key and yields sound ID 0. Only the latest stream ID
		// is kept, so pauseCurrent can reach only the most recent sound.
		mCurrentStream = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed);
	}

	public static void pauseCurrent() {
		mSoundPool.pause(mCurrentStream);
	}

	public static void cleanup() {
		// A released pool cannot load or play again, and the cleared map drops every index.
		mSoundPool.release();
		mSoundPoolMap.clear();
	}
}
