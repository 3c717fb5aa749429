/*
 * Hosts the Cocos2d-x game as an Android activity and sets up ads, analytics and sharing around
 * it. onCreate loads the game layout and uses the SIM's subscriber ID to pick one ad network. It
 * builds that network's banner and interstitial, starts a Chartboost session, and creates two
 * UI-thread handlers. The static entry points only post message codes to those handlers, so game
 * code can trigger view work without touching views itself. The lifecycle overrides forward pause,
 * resume, start, stop, destroy and back-press to the GL view, the ad views, EasyTracker and
 * Chartboost.
 */
package com.renvabex.tilestar2;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class tilestar2 extends Cocos2dxActivity{
	
	static {
        // The native libraries are loaded in this order when the class loads, before any activity
        // code runs, with "game" loaded last.
        System.loadLibrary("cocosdenshion");
        System.loadLibrary("box2d");
        System.loadLibrary("box2d");
        System.loadLibrary("game");
    }
    /**
     * Chooses the ad path for this run: 0 sets up AdMob and 1 sets up Baidu. It is set once in
     * onCreate before either branch runs, and it also decides which store link shareME sends.
     */
    private int adIndex = 0;    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// package name, you should setup this packagename firstly.
		String packageName = this.getApplication().getPackageName();
		super.setPackageName(packageName);
		
		// The layout must be set before the findViewById calls below, or they return null and
		// setTextField fails.
		setContentView(R.layout.game_demo);
		
		// init
		mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
		mGLView.setTextField((Cocos2dxEditText) findViewById(R.id.textField));
		
		// Subscribers with a Chinese mobile country code get the Baidu ads
        TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);  
        // getSubscriberId returns null when no SIM is present, and adIndex then stays 0; reading
        // it needs the phone-state permission.
        String strImsi = telManager.getSubscriberId();  
        if (strImsi != null) {
        	if (strImsi.startsWith("460")){
        		Log.w("", "From China");
        		adIndex = 1;
        	}
        }
		
		// Created on the UI thread in onCreate, so the work posted by showCB, showIT and shareME
		// runs there whatever thread calls them. Code 0 shows a Chartboost interstitial, 1 shows
		// the built network's interstitial, and 2 opens a share chooser.
		actionHandler = new Handler(){   
	        public void handleMessage(Message msg) {     
	            switch (msg.what) {
	            case 0:
	            	cb.showInterstitial();
	            	break;
	            case 1:
	            	// Only one of the two interstitials is non-null, since each is built only in
	            	// its own adIndex branch. An ad that has not loaded yet is skipped, not queued
	            	// for later.
	            	if (interstitial!=null && interstitial.isLoaded())
	            		interstitial.show();
	            	if (baiduInterAd!=null && baiduInterAd.isAdReady())
	            		baiduInterAd.showAd(tilestar2.this);
	            	
	            	break;
	            case 2:
	            	Intent sendIntent = new Intent();
	            	sendIntent.setAction(Intent.ACTION_SEND);
	            	sendIntent.setType("text/plain");
	            	// The shared text is a store link picked by region: the first link for adIndex
	            	// 0, the second for subscribers matched as Chinese.
	            	if (adIndex == 0){
	            		sendIntent.putExtra(Intent.EXTRA_TEXT, 
	            			"https://play.google.com/store/apps/details?id=com.renvabex.tilestar2");
	            	}
	            	else{
	            		sendIntent.putExtra(Intent.EXTRA_TEXT, 
		            			"http://www.wandoujia.com/apps/com.renvabex.tilestar2");
	            	}
	            	tilestar2.this.startActivity(Intent.createChooser(sendIntent, "Share with"));
	            	break;
	            	
	            }
	        }
		};
		
		//AdMob
		if (adIndex == 0) {
		LinearLayout layout = new LinearLayout(this);
		layout .setOrientation(LinearLayout.VERTICAL);  
	    // A full-screen vertical layout is laid over the game view, so the banner added to it sits
	    // at the top.
	    addContentView(layout, new LinearLayout.LayoutParams(
	             LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));  
	    
        gadView = new AdView(this);
        gadView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        gadView.setAdSize(AdSize.BANNER);
        
        layout.addView(gadView);
        
        AdRequest adRequest = new AdRequest.Builder()
        	.build();
		
        gadView.loadAd(adRequest);
        
        bannerHandler = new Handler(){   
	        public void handleMessage(Message msg) {     
	            // Until the first banner has loaded, the last visibility asked for is kept and
	            // applied once it loads.
	            adVisibility = msg.what;
	            // msg.what carries View.VISIBLE from showAD or View.GONE from hideAD. For example,
	            // hideAD before the first load stores GONE and does nothing here because gadReady
	            // is 0; onAdLoaded then applies GONE, so the banner never appears.
	            if(gadView != null && gadReady == 1)
	            	gadView.setVisibility(msg.what);
	        }
		};
		
        gadView.setAdListener(new AdListener(){
    		public void onAdLoaded(){
    			System.out.print("onAdLoaded");
    			// gadReady is set before the stored visibility is applied, so later showAD and
    			// hideAD calls act on the view directly.
    			gadReady = 1;
    			gadView.setVisibility(adVisibility);
    		}
    		public void onAdFailedToLoad(int errorCode) { 
    			System.out.print("onAdFailedToLoad");
    		}
    		public void onAdOpened() { 
    			System.out.print("onAdOpened");
    		}
    		public void onAdClosed() { 
    			System.out.print("onAdClosed");
    		}
    		public void onAdLeftApplication() { 
    			System.out.print("onAdLeftApplication");
    		}
    	});
        
        interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        interstitial.setAdListener(new AdListener(){
        		public void onAdClosed() {
        			// Requests the next ad as soon as one closes so that a later showIT finds one
        			// ready; a failed load is not retried here.
        			AdRequest adRequestIt = new AdRequest.Builder()
        				.build();
        			interstitial.loadAd(adRequestIt);
        		}
        	});
        
        AdRequest adRequestIt = new AdRequest.Builder()
        	.build();

        // The first request; until it finishes, isLoaded is false and showIT shows nothing.
        interstitial.loadAd(adRequestIt);
		}
        
        //Baidu Mobads
        if (adIndex == 1) {
        com.baidu.mobads.AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");
        com.baidu.mobads.AdView.setAppSec(this,"YOUR_BAIDU_APP_SID");    
        String[] keyWords = {"baidu", "中 国 "}; AdSettings.setKey(keyWords);
        
        baiduView = new com.baidu.mobads.AdView(this, com.baidu.mobads.AdSize.Banner, null);
        
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);     	
        addContentView (layout, new LinearLayout.LayoutParams (LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));  
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT) ;
        adParams.gravity = Gravity.CENTER;
        layout.addView(baiduView,adParams);

        // Uses the same deferred-visibility scheme as the AdMob handler, keyed on baiduReady
        // instead. Only one of the two handlers is ever created, because adIndex is only ever 0 or
        // 1.
        bannerHandler = new Handler(){   
	        public void handleMessage(Message msg) {     
	            adVisibility = msg.what;
	            if(baiduView != null && baiduReady == 1)
	            	baiduView.setVisibility(msg.what);   
	        }
		};
        
        baiduView.setListener(new AdViewListener(){
			public void onAdSwitch(){Log.w("","onAdSwitch");}
			public void onAdShow(JSONObject info){Log.w("","onAdShow "+info.toString());}
			public void onAdReady(com.baidu.mobads.AdView adView){
				Log.w("","onAdReady "+adView);
				baiduReady = 1;
				baiduView.setVisibility(adVisibility);
			}
			public void onAdFailed(String reason){Log.w("","onAdFailed "+reason);}
			public void onAdClick(JSONObject info){Log.w("","onAdClick "+info.toString());}
			public void onVideoStart(){Log.w("","onVideoStart");}
			public void onVideoFinish(){Log.w("","onVideoFinish");}
			public void onVideoClickAd(){Log.w("","onVideoFinish");}
			public void onVideoClickClose(){Log.w("","onVideoFinish");}
			public void onVideoClickReplay(){Log.w("","onVideoFinish");}
			public void onVideoError(){Log.w("","onVideoFinish");}
		});
    	baiduInterAd = new InterstitialAd(this);
    	baiduInterAd.setListener(new InterstitialAdListener(){
    		@Override
    		public void onAdClick(InterstitialAd ad) {
    			Log.i("InterstitialAd", "onAdClick");
    		}
    		@Override
    		public void onAdDismissed() {
    			Log.i("InterstitialAd", "onAdDismissed");
    			// Reloading on dismissal keeps a Baidu interstitial ready for the next showIT.
    			baiduInterAd.loadAd();
    		}
    		@Override
    		public void onAdFailed(String arg0) {
    			Log.i("InterstitialAd", "onAdFailed");
    		}
    		@Override
    		public void onAdPresent() {
    			Log.i("InterstitialAd", "onAdPresent");
    		}
    		@Override
    		public void onAdReady() {
    			Log.i("InterstitialAd", "onAdReady");
    		}
    	});
    	baiduInterAd.loadAd();
    	
    	}
        
        //CB
        cb = Chartboost.sharedChartboost();
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        
        // Chartboost is set up on both ad paths; the delegate below decides what it may request
        // and show.
        cb.onCreate(this, appId, appSignature, chartBoostDelegate);
        cb.startSession();
	}
	
	/**
	 * This and the other static entry points need onCreate to have run first, since the handlers
	 * are null until then.
	 */
	public static void showAD() {
		bannerHandler.sendEmptyMessage(View.VISIBLE);		
	}
	
	public static void hideAD() {
		bannerHandler.sendEmptyMessage(View.GONE);		
	}
	
	public static void showCB() {
		actionHandler.sendEmptyMessage(0);
	}

	public static void showIT() {
		actionHandler.sendEmptyMessage(1);
	}
	
	public static void shareME() {
		actionHandler.sendEmptyMessage(2);
	}
	
	@Override
	public void onDestroy() {
		// The banner is destroyed before super.onDestroy; gadView is null on the Baidu path, so
		// the check skips it.
		if (gadView != null)
			gadView.destroy();
		super.onDestroy();
		cb.onDestroy(this);
	}
	
	@Override 
	protected void onPause() { 
		if (gadView != null)
			gadView.pause();
		// GL rendering is paused on every pause but resumed only once the window also has focus.
		super.onPause(); 
		// Pause the Cocos2dx-Cpp game
		mGLView.onPause();
	}
	
	@Override 
	protected void onResume() { 
		// The GL view resumes here only if focus is already held; otherwise onWindowFocusChanged
		// resumes it when focus arrives.
		super.onResume(); 
		// Resume the Cocos2dx-Cpp game
		if (isFocus)
			mGLView.onResume();
		if (gadView != null)
			gadView.resume();
	}
		
	@Override
	public void onWindowFocusChanged(boolean hasFocus) { 
		// Records focus for onResume to read. Gaining focus resumes the GL view even if onResume
		// already did, and losing focus pauses nothing.
		isFocus = hasFocus;
		if (isFocus)
			mGLView.onResume();
	}
	
	/**
	 * AdMob Utility
	 */
	private AdView gadView = null;
	/**
	 * Becomes 1 once the first AdMob banner has loaded; while it is 0, visibility requests are
	 * only stored.
	 */
	private int gadReady = 0;
	private static Handler bannerHandler;
	private static Handler actionHandler;
	/**
	 * The last visibility requested through bannerHandler, starting as View.VISIBLE. It is shared
	 * by the handlers and the load callbacks, which apply it once the banner is ready.
	 */
	private int adVisibility = View.VISIBLE;
	private InterstitialAd baiduInterAd = null;
	
	/**
	 * Baidu Mobads Utility
	 */
	private com.baidu.mobads.AdView baiduView = null;
	private int baiduReady = 0;
	
	@Override
	public void onStart()
	{
		super.onStart();
		// EasyTracker is told of each start and stop so the activity's visible span is tracked for
		// analytics.
		EasyTracker.getInstance().activityStart(this);
		cb.onStart(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		cb.onStop(this);
	}
	
	@Override
	public void onBackPressed() {
		// Chartboost gets the back key first; the activity handles it only when Chartboost returns
		// false.
		if (cb.onBackPressed())
			return;
		else
			super.onBackPressed();
	}
	
    private Cocos2dxGLSurfaceView mGLView;
    private boolean isFocus = false;
    private com.google.android.gms.ads.InterstitialAd interstitial = null;
    private Chartboost cb;
    /**
     * Every should hook returns true, so Chartboost may request and show interstitials and the
     * more-apps page whenever asked, including in the first session.
     */
    private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i("", "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i("", "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
            return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
            Log.i("", "INTERSTITIAL '" + location + "' CACHED");
        }

        @Override
        public void didFailToLoadInterstitial(String location) {
            Log.i("", "INTERSTITIAL '" + location + "' REQUEST FAILED");
        }

        @Override
        public void didDismissInterstitial(String location) {
            // Caching again on dismissal keeps an interstitial at this location ready for the next
            // showCB.
            cb.cacheInterstitial(location);
            Log.i("", "INTERSTITIAL '" + location + "' DISMISSED");
        }

        @Override
        public void didCloseInterstitial(String location) {
            Log.i("", "INSTERSTITIAL '" + location + "' CLOSED");
        }

        @Override
        public void didClickInterstitial(String location) {
            Log.i("", "DID CLICK INTERSTITIAL '" + location + "'");
        }

        @Override
        public void didShowInterstitial(String location) {
            Log.i("", "INTERSTITIAL '" + location + "' SHOWN");
        }

        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
        	return true;
        }
        
        @Override
        public boolean shouldRequestMoreApps() {
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps() {
            Log.i("", "SHOULD DISPLAY MORE APPS?");
            return true;
        }

        @Override
        public void didFailToLoadMoreApps() {
            Log.i("", "MORE APPS REQUEST FAILED");
        }

        @Override
        public void didCacheMoreApps() {
            Log.i("", "MORE APPS CACHED");
        }

        @Override
        public void didDismissMoreApps() {
            Log.i("", "MORE APPS DISMISSED");
        }

        @Override
        public void didCloseMoreApps() {
            Log.i("", "MORE APPS CLOSED");
        }

        @Override
        public void didClickMoreApps() {
            Log.i("", "MORE APPS CLICKED");
        }

        @Override
        public void didShowMoreApps() {
            Log.i("", "MORE APPS SHOWED");
        }

        @Override
        public boolean shouldRequestInterstitialsInFirstSession() {
            return true;
        }
    };
    
    private void sendKeyCode(final int keyCode)
    {
        // The key event is sent from a new thread after a one-second wait, since Instrumentation's
        // synchronous key injection cannot run on the main thread. Any failure is only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    Log.e("Exception when sendPointerSync", e.toString());
                }
            }
        }.start();
    }

}
