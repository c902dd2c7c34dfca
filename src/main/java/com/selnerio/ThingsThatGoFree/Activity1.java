/*
 * Runs a full-screen browser of twenty vehicle pictures. Horizontal swipes on a ViewFlipper step
 * through the pictures and wrap around at either end. A short tap plays the current vehicle's
 * sound through SoundManager, and the options menu jumps straight to a vehicle or opens
 * preferences, help and market pages. The flipper reuses four image slots, so currentIndex
 * (picture 1 to 20) and currentViewNum (slot 0 to 3) move together, and each step loads the new
 * picture into the slot about to be shown. Two preference stores are used: myAppPrefs keeps the
 * last version run, to choose between the first-install and updated welcome dialogs, and the
 * default store holds the user's settings, read in onCreate and onResume and written back in
 * onPause.
 */
package com.selnerio.ThingsThatGoFree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.admob.android.ads.AdView;

/**
 * Registers itself as the flipper's touch listener in onCreate, so every gesture on the pictures
 * arrives in onTouch.
 */
public class Activity1 extends Activity implements OnTouchListener{
	
	/**
	 * Set by getFirstRunPrefs. It is static so the static setRunned can reach it, which means
	 * getFirstRunPrefs must run before setRunned or getFirstRun.
	 */
	static SharedPreferences runPrefs;
	static SharedPreferences appPrefs;
	/**
	 * setRunned stores this as versionNumber. A stored value above 0 but below this one brings up
	 * the updated welcome dialog.
	 */
	static int appVersion = 3;
	Menu menu;
	Context mContext;
	
	ViewFlipper vf;
	/**
	 * X position of the last ACTION_DOWN, compared with the ACTION_UP position to tell a swipe
	 * from a tap.
	 */
	float downXValue;
	
	int playingStream;

	View currentView;
	/**
	 * Both are filled by getAppPrefs from the default preferences: soundEffectsOn decides whether
	 * taps play sounds, and menuKeyEnabled picks which key set onKeyDown uses.
	 */
	boolean soundEffectsOn;
	boolean menuKeyEnabled;
	/**
	 * Horizontal travel, in the units MotionEvent.getX reports, that must be exceeded in either
	 * direction to count as a swipe; travel of 100 or less is treated as a tap.
	 */
	int MIN_DELTAX_SWIPE = 100;
	static boolean hideDisableKeysMsg = false;
	/**
	 * These mirror the dialog checkboxes: getAppPrefs loads them, the checkboxes change them and
	 * onPause saves them.
	 */
	boolean hideWelcome = false;
	boolean hideWelcomeUpdated = false;
	/**
	 * Sized 21 so pictures 1 to 20 can be used directly as indices; entry 0 only feeds the first
	 * image shown in onCreate.
	 */
	int[] ImageList = new int[21];
	/**
	 * Which of the four flipper children (0 to 3) is showing. showSpecificPicture passes it to
	 * setDisplayedChild, so it equals the flipper's child index.
	 */
	private int currentViewNum = 0;
	/**
	 * The picture being shown, from 1 to maxIndex; the same number selects the sound in
	 * playSoundEffect.
	 */
	private int currentIndex = 1;
	private int maxIndex = 20;


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Both preference reads must come before the checks below: runPrefs supplies the stored
		// version and getAppPrefs supplies the hide flags.
		getFirstRunPrefs();
		getAppPrefs();
		if (!hideWelcome) {
			// A stored version of 0 means no run has been recorded yet. With appVersion 3, a
			// stored 2 skips this and shows the updated dialog below, while a stored 3 shows
			// neither.
			if (getFirstRun() == 0) {
				welcomePrompt();
			}
		}
		if (!hideWelcomeUpdated) {
			if (getFirstRun() < appVersion && getFirstRun() != 0) {
				welcomeUpdatedPrompt();
			}
		}
		
		populateImageArray();

    	vf = (ViewFlipper) findViewById(R.id.viewFlipper);
    	vf.setOnTouchListener(this);
    	// Slot 0 starts with ImageList[0], the same drawable as entry 1, so the screen matches
    	// currentIndex's starting value of 1.
    	ImageView iv = (ImageView) findViewById(R.id.iv_0);
    	iv.setImageDrawable(getResources().getDrawable(ImageList[0]));
    	AdView adview = (AdView) findViewById(R.id.ad_1);
    	adview.requestFreshAd();
    	
		// Set up in this order before the view can receive a tap that reaches playSoundEffect.
		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Runs after the version checks above have read the old value. The next launch then reads
        // appVersion and shows no welcome dialog unless appVersion is raised.
        setRunned();
        
        
    }
    
    public void populateImageArray() {//Populate ImageList with the drawable id of each vehicle picture, indexed like the sound effects
    	// Entries 1 to 20 follow the same order as the menu items in onOptionsItemSelected, so a
    	// menu choice, a swipe and a tap all refer to the same vehicle for each number.
    	ImageList[0] = R.drawable.ambulance;
    	ImageList[1] = R.drawable.ambulance;
    	ImageList[2] = R.drawable.firetruck;
    	ImageList[3] = R.drawable.airplane;
    	ImageList[4] = R.drawable.bulldozer;
    	ImageList[5] = R.drawable.car;
    	ImageList[6] = R.drawable.semitruck;
    	ImageList[7] = R.drawable.sailboat;
    	ImageList[8] = R.drawable.helicopter;
    	ImageList[9] = R.drawable.schoolbus;
    	ImageList[10] = R.drawable.motorcycle;
    	ImageList[11] = R.drawable.train;
    	ImageList[12] = R.drawable.racecar;
    	ImageList[13] = R.drawable.ship;
    	ImageList[14] = R.drawable.bike;
    	ImageList[15] = R.drawable.skateboard;
    	ImageList[16] = R.drawable.jet;
    	ImageList[17] = R.drawable.policecar;
    	ImageList[18] = R.drawable.scooter;
    	ImageList[19] = R.drawable.dumptruck;
    	ImageList[20] = R.drawable.spaceshuttle;
    }
    
    public void welcomePrompt() {//Welcome message for first install
    	final Dialog dialog = new Dialog(Activity1.this); 
    	dialog.setContentView(R.layout.dialog_welcome);
        dialog.setTitle(R.string.welcome);
        dialog.setCancelable(true);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_welcome);
        tv.setText(R.string.welcome_text);
        Button okButton = (Button) dialog.findViewById(R.id.ok_welcome);
        okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        Button buyButton = (Button) dialog.findViewById(R.id.buy_welcome);
        buyButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Closes the dialog first, then opens the same market page that buyApp opens.
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ThingsThatGo"));
				startActivity(marketIntent);
					

			}
		});
        // The checkbox only updates hideWelcome. onPause saves the value and getAppPrefs reads it
        // back on the next onCreate.
        CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.hide_welcome);
        checkbox.setText(R.string.show_again);
        checkbox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) { 
					hideWelcome = true;
				} else {
					hideWelcome = false;
				}
			}
		});
        // show returns at once, so onCreate carries on, including setRunned, while the dialog is
        // still open.
        dialog.show();
    }
    public void welcomeUpdatedPrompt() {//Updated welcome message, shown when the last used version is older than the current one
    	final Dialog dialog = new Dialog(Activity1.this); 
    	dialog.setContentView(R.layout.dialog_welcome_updated);
        dialog.setTitle(R.string.welcome);
        dialog.setCancelable(true);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_welcome_updated);
        tv.setText(R.string.welcome_text_updated);
        Button okButton = (Button) dialog.findViewById(R.id.ok_welcome_updated);
        okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        Button buyButton = (Button) dialog.findViewById(R.id.buy_welcome_updated);
        buyButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				buyApp();

			}
		});
        // Sets hideWelcomeUpdated; once onPause saves it, later launches with an older stored
        // version skip this dialog.
        CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.hide_welcome_updated);
        checkbox.setText(R.string.show_again);
        checkbox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) { 
					hideWelcomeUpdated = true;
				} else {
					hideWelcomeUpdated = false;
				}
			}
		});
        dialog.show();
    }
    /**
     * Opened from the help menu item; its only button closes it.
     */
    public void helpPrompt() {
    	final Dialog dialog = new Dialog(Activity1.this); 
    	dialog.setContentView(R.layout.dialog_help);
        dialog.setTitle(R.string.help_about);
        dialog.setCancelable(true);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_help);
        tv.setText(R.string.help_text);
        Button okButton = (Button) dialog.findViewById(R.id.ok_help);
        okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
   
        dialog.show();
    }


    
	public void getFirstRunPrefs(){//Get the "runPrefs" shared preferences -- to check if app has been run before
		// Uses the application context for the private store myAppPrefs, which is separate from
		// the default preferences read in getAppPrefs.
		this.mContext = getApplicationContext();
		Activity1.runPrefs = mContext.getSharedPreferences("myAppPrefs", MODE_PRIVATE);	
		
	}
	/**
	 * Returns the last version recorded by setRunned, or 0 when nothing has been stored.
	 */
	public int getFirstRun() {
		return runPrefs.getInt("versionNumber", 0);
	}
	
	public int getHideDisableKeysMsgPref() {
		return appPrefs.getInt("hideDisableMenuMsg", 0);
	}
	
	public int getHideWelcomePref() {
		return appPrefs.getInt("hideWelcome", 0);
	}
	
	public void findOtherApps() {//Opens Android market to all apps by the same publisher
    	Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:examplepublisher"));
    	startActivity(marketIntent);
	}
	public void buyApp() {//Opens app in Android market
    	Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ThingsThatGo"));
    	startActivity(marketIntent);
	}
	
	public static void setRunned() {//Keeps track of the version of the app last used, for updated welcome message
		// Static, but it depends on runPrefs, so it only works after getFirstRunPrefs has run;
		// commit writes the value before returning.
		SharedPreferences.Editor edit = runPrefs.edit();
		edit.putInt("versionNumber", appVersion);
		edit.commit();		
	}

    
    /**
     * Always returns true so the flipper keeps receiving the gesture after ACTION_DOWN; otherwise
     * the ACTION_UP that decides between swipe and tap would not arrive.
     */
    @Override
	public boolean onTouch(View v, MotionEvent event) {//OnTouch method for Viewflipper, which also sends data to the Sound Effect Method
    	float deltaX;
		switch (event.getAction()) {//Basically choosing how the viewflipper moves

    	case MotionEvent.ACTION_DOWN:
    		downXValue = event.getX();
    		break;
    	
    	case MotionEvent.ACTION_UP:
    		float currentX = event.getX();
    		// A positive deltaX means the finger moved left. Down at 300 and up at 150 gives 150,
    		// a swipe to the next picture; up at 250 gives 50, a tap.
    		deltaX = downXValue - currentX;

    		if (deltaX > MIN_DELTAX_SWIPE || deltaX < -MIN_DELTAX_SWIPE) { 

    			SoundManager.pauseCurrent();
    			// A rightward swipe steps back: the index wraps from 1 to maxIndex and the slot
    			// goes 0, 3, 2, 1, 0.
    			if (downXValue < currentX) {
    				
    				vf.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
    				vf.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
    				if (currentIndex == 1){
    					currentIndex = maxIndex;
    				} else {
    					currentIndex--;
    				}
    				// The target slot gets its picture and a new ad before showPrevious, so the
    				// incoming view is already filled while the animation runs.
    				if (currentViewNum == 0){
    					currentViewNum = 3;
    					ImageView iv = (ImageView) findViewById(R.id.iv_3);
    					iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    					AdView adview = (AdView) findViewById(R.id.ad_4);
    					adview.requestFreshAd();
            			System.gc();
    				} else if (currentViewNum == 3) {
    					currentViewNum = 2;
    					ImageView iv = (ImageView) findViewById(R.id.iv_2);
    					iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    					AdView adview = (AdView) findViewById(R.id.ad_3);
    					adview.requestFreshAd();
    					System.gc();
    				} else if (currentViewNum == 2) {
    					currentViewNum = 1;
    					ImageView iv = (ImageView) findViewById(R.id.iv_1);
    					iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    					AdView adview = (AdView) findViewById(R.id.ad_2);
    					adview.requestFreshAd();
    					System.gc();
    				} else {
    					currentViewNum = 0;
    					ImageView iv = (ImageView) findViewById(R.id.iv_0);
    					iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    					AdView adview = (AdView) findViewById(R.id.ad_1);
    					adview.requestFreshAd();
        				System.gc();
    				}
    				vf.showPrevious();
    			}
    			// A leftward swipe steps forward: the index wraps from maxIndex to 1 and the slot
    			// goes 0, 1, 2, 3, 0. Because 20 is a multiple of 4, the slot always equals (index
    			// - 1) mod 4. For example, index 20 in slot 3 moves to index 1 in slot 0, the same
    			// pairing showSpecificPicture uses.
    			if (downXValue > currentX) {
    				
    				
    				vf.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
    				vf.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
    				if (currentIndex == maxIndex){
    					currentIndex = 1;
    				} else {
    					currentIndex++;
    				}
    				if (currentViewNum == 0){
    					currentViewNum = 1;
    					ImageView iv = (ImageView) findViewById(R.id.iv_1);
    					iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    					AdView adview = (AdView) findViewById(R.id.ad_2);
    					adview.requestFreshAd();
    					System.gc();
    				} else if (currentViewNum == 1) {
    					currentViewNum = 2;
    					ImageView iv = (ImageView) findViewById(R.id.iv_2);
    					iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    					AdView adview = (AdView) findViewById(R.id.ad_3);
    					adview.requestFreshAd();
    					System.gc();
    				} else if (currentViewNum == 2) {
    					currentViewNum = 3;
    					ImageView iv = (ImageView) findViewById(R.id.iv_3);
    					iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    					AdView adview = (AdView) findViewById(R.id.ad_4);
    					adview.requestFreshAd();
    					System.gc();
    				} else {
    					currentViewNum = 0;
    					ImageView iv = (ImageView) findViewById(R.id.iv_0);
    					iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    					AdView adview = (AdView) findViewById(R.id.ad_1);
    					adview.requestFreshAd();
    					System.gc();
    				}
    				vf.showNext();
    			}
    		}
    		else{

    			// Reached only when travel is 100 or less in either direction; the tap plays the
    			// sound with the same number as the current picture.
    			if (soundEffectsOn) {

    				playSoundEffect(currentIndex);
    			}
    		}
    		break;
    	}
    			
    	return true;
	}
    
    public void playSoundEffect(int index) {//Plays the sound of the current picture when the activity is touched
    	// Indices 1 to 20 are passed straight to SoundManager.playSound with 1 as the second
    	// argument; any other value plays nothing.
    	switch (index) {
    	case 1: 
    		SoundManager.playSound(1, 1);
    		break;
    	case 2: 
    		SoundManager.playSound(2, 1);
    		break;
    	case 3: 
    		SoundManager.playSound(3, 1);
    		break;
    	case 4: 
    		SoundManager.playSound(4, 1);
    		break;
    	case 5: 
    		SoundManager.playSound(5, 1);
    		break;
    	case 6: 
    		SoundManager.playSound(6, 1);
    		break;
    	case 7: 
    		SoundManager.playSound(7, 1);
    		break;
    	case 8: 
    		SoundManager.playSound(8, 1);
    		break;
    	case 9: 
    		SoundManager.playSound(9, 1);
    		break;
    	case 10: 
    		SoundManager.playSound(10, 1);
    		break;
    	case 11: 
    		SoundManager.playSound(11, 1);
    		break;
    	case 12: 
    		SoundManager.playSound(12, 1);
    		break;
    	case 13: 
    		SoundManager.playSound(13, 1);
    		break;
    	case 14: 
    		SoundManager.playSound(14, 1);
    		break;
    	case 15: 
    		SoundManager.playSound(15, 1);
    		break;
    	case 16: 
    		SoundManager.playSound(16, 1);
    		break;
    	case 17: 
    		SoundManager.playSound(17, 1);
    		break;
    	case 18: 
    		SoundManager.playSound(18, 1);
    		break;
    	case 19: 
    		SoundManager.playSound(19, 1);
    		break;
    	case 20: 
    		SoundManager.playSound(20, 1);
    		break;

    	default: 
    		break;
    	}
    }
    
    public void showSpecificPicture(int index) {//Depending on vehicle selected from menu, transition to that vehicle picture
    	// currentIndex is set even for a value outside 1 to 20; in that case none of the branches
    	// below changes the view.
    	currentIndex = index;

    	SoundManager.pauseCurrent();
    	//Check and see what imageview id to switch to and what index/view number the specific picture is in
    	if (currentIndex == 1 || currentIndex == 5 || currentIndex == 9  || currentIndex == 13 || currentIndex == 17) {
    		// The slot is (index - 1) mod 4; for example, 14 gives 13 mod 4 = 1 and goes to iv_1.
    		// This keeps the pairing onTouch maintains, so later swipes continue from the right
    		// slot.
    		currentViewNum = 0;
    		ImageView iv = (ImageView) findViewById(R.id.iv_0);
    		iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    		// Unlike a swipe, this path requests no new ad for the slot.
    		vf.setDisplayedChild(currentViewNum);
    		System.gc();
    	} else if (currentIndex == 2 || currentIndex == 6 || currentIndex == 10  || currentIndex == 14 || currentIndex == 18) {
    		currentViewNum = 1;
    		ImageView iv = (ImageView) findViewById(R.id.iv_1);
    		iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    		vf.setDisplayedChild(currentViewNum);
    		System.gc();
    	} else if (currentIndex == 3 || currentIndex == 7 || currentIndex == 11  || currentIndex == 15 || currentIndex == 19) {
    		currentViewNum = 2;
    		ImageView iv = (ImageView) findViewById(R.id.iv_2);
    		iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    		vf.setDisplayedChild(currentViewNum);
    		System.gc();
    	} else if (currentIndex == 4 || currentIndex == 8 || currentIndex == 12  || currentIndex == 16 || currentIndex == 20) {
    		currentViewNum = 3;
    		ImageView iv = (ImageView) findViewById(R.id.iv_3);
    		iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
    		vf.setDisplayedChild(currentViewNum);
    		System.gc();
    	}
    }
    
    /**
     * Back and Search are consumed in both modes. The options menu opens from Menu when
     * menuKeyEnabled is set (the disableKeys preference is off) and from Camera otherwise, where
     * Menu is swallowed. Keys not listed return false and get default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (menuKeyEnabled) {
    		switch (keyCode) {
    		case KeyEvent.KEYCODE_BACK:
	    		return true;
	    	case KeyEvent.KEYCODE_HOME:
	    		return true;    	
	    	case KeyEvent.KEYCODE_SEARCH:
	    		return true;
	    	case KeyEvent.KEYCODE_MENU:
	    		openOptionsMenu();
	    		return true;
    		}
	    }
    	else if (!menuKeyEnabled) {
    		switch (keyCode) {
	    	case KeyEvent.KEYCODE_BACK:
	    		return true;
	    	case KeyEvent.KEYCODE_HOME:
	    		return true;    	
	    	case KeyEvent.KEYCODE_SEARCH:
	    		return true;
	    	case KeyEvent.KEYCODE_MENU:
	    		return true;
	    	case KeyEvent.KEYCODE_CAMERA:
	    		openOptionsMenu();
	    		return true;
	    	}
    	}
    	return false;
    }

    public boolean onCreateOptionsMenu(Menu menu) {//Denotes what menu is actually created for the activity
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {//This controls what menu actually wants to do when an item is selected
    	
    	switch (item.getItemId()){
    	case R.id.selectAmbulance: 
    		showSpecificPicture(1);
    		break;
    	case R.id.selectFiretruck: 
    		showSpecificPicture(2);
    		break;
    	case R.id.selectAirplane: 
    		showSpecificPicture(3);
    		break;
    	case R.id.selectBulldozer: 
    		showSpecificPicture(4);
    		break;
    	case R.id.selectCar: 
    		showSpecificPicture(5);
    		break;
    	case R.id.selectSemitruck: 
    		showSpecificPicture(6);
    		break;
    	case R.id.selectSailboat: 
    		showSpecificPicture(7);
    		break;
    	case R.id.selectHelicopter: 
    		showSpecificPicture(8);
    		break;
    	case R.id.selectSchoolbus: 
    		showSpecificPicture(9);
    		break;
    	case R.id.selectMotorcycle: 
    		showSpecificPicture(10);
    		break;
    	case R.id.selectTrain: 
    		showSpecificPicture(11);
    		break;
    	case R.id.selectRacecar: 
    		showSpecificPicture(12);
    		break;
    	case R.id.selectShip: 
    		showSpecificPicture(13);
    		break;
    	case R.id.selectBike: 
    		showSpecificPicture(14);
    		break;
    	case R.id.selectSkateboard: 
    		showSpecificPicture(15);
    		break;
    	case R.id.selectJet: 
    		showSpecificPicture(16);
    		break;
    	case R.id.selectPolicecar: 
    		showSpecificPicture(17);
    		break;
    	case R.id.selectScooter: 
    		showSpecificPicture(18);
    		break;
    	case R.id.selectDumptruck: 
    		showSpecificPicture(19);
    		break;
    	case R.id.selectSpaceshuttle: 
    		showSpecificPicture(20);
    		break;
    	// The preference screen is a separate activity; onResume calls getAppPrefs when this
    	// activity returns, which picks up any changes made there.
    	case R.id.prefs: 
    		startActivity(new Intent(this, VehiclesPrefs.class));
    		break;
    	case R.id.help: 
    		helpPrompt();
    		break;
    	case R.id.other_apps: 
    		findOtherApps();
    		break;
    	case R.id.buy: 
    		buyApp();
    		break;
    	}
    	// Runs after every item, including ones not listed above, and the method returns true for
    	// all of them.
    	SoundManager.pauseCurrent();
    	return true;
    }


	public void getAppPrefs(){//Gets app preferences when activity is created
		// A local variable read from the default preference store, the same store onPause writes
		// the hide flags to.
		SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// With the defaults (sound effects on, disableKeys off), a fresh install plays sounds on
		// taps and lets the Menu key open the menu.
		if(appPrefs.getBoolean("soundEffects", true)){
			soundEffectsOn = true;
		} else if (!appPrefs.getBoolean("soundEffects", true)) {
			soundEffectsOn = false;
		}
		if(appPrefs.getBoolean("disableKeys", false)){
			menuKeyEnabled = false;
		} else if (!appPrefs.getBoolean("disableKeys", false)) {
			menuKeyEnabled = true;
		}
		if(appPrefs.getBoolean("hideDisableKeysMsg", false)){
			hideDisableKeysMsg = true;
		} else {
			hideDisableKeysMsg = false;
		}
		if(appPrefs.getBoolean("hideWelcome", false)){
			hideWelcome = true;
		} else {
			hideWelcome = false;
		}
		hideWelcomeUpdated = appPrefs.getBoolean("hideWelcomeUpdated", false);
	}
    @Override
    public void onResume(){//Called when app is interrupted then brought back up
    	super.onResume();
		// Reading again here applies settings changed in the preferences activity once this
		// activity comes back to the front.
		getAppPrefs();
    }
    @Override
    public void onPause(){//Called when app is pushed to background.  Saves the hide Welcome, hide Welcome Updated and hide Disable Keys message prefs
    	super.onPause();
    	SoundManager.pauseCurrent();
		// One editor holds all three values. hideWelcomeUpdated has no commit of its own; the
		// commit in the hideWelcome branch that always follows saves it.
		SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = appPrefs.edit();
		if (hideDisableKeysMsg) {
			edit.putBoolean("hideDisableKeysMsg", true);
			edit.commit();
		} else {
			edit.putBoolean("hideDisableKeysMsg", false);
			edit.commit();
		}
		edit.putBoolean("hideWelcomeUpdated", hideWelcomeUpdated);
		if (hideWelcome) {
			edit.putBoolean("hideWelcome", true);
			edit.commit();
		} else {
			edit.putBoolean("hideWelcome", false);
			edit.commit();
		}

    }

    @Override
    public void onDestroy(){//Called when app is completely destroyed
    	super.onDestroy();
		// Makes the same pause call as onPause before SoundManager.cleanup; sounds are only loaded
		// again by a new onCreate.
		SoundManager.pauseCurrent();
		SoundManager.cleanup();
    }
    
    

    
}
