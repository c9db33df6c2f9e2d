/*
 * Starts the libGDX game on Android and passes itself to VirusRun as the AdHandler, so game code
 * can ask for interstitial ads. onCreate builds the game, initializes the ads SDK and starts
 * loading the first ad. The listener reloads after each close, and showAd either shows or reloads
 * on the UI thread. Back presses read and write the shared Config flags to leave the credits for
 * the menu.
 */
package com.torlano.virusrun;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AndroidLauncher extends AndroidApplication implements AdHandler {

	VirusRun game;
	InterstitialAd interstitialAd;
	private final String adID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		game = new VirusRun(this);
		initialize(game, config);

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(adID);
		interstitialAd.loadAd(new AdRequest.Builder().build());

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Gdx.app.log("Ad", "Loaded");
				super.onAdLoaded();
			}

			@Override
			public void onAdClosed() {
				// Requests the next ad as soon as one is dismissed, so a later showAd can find one
				// ready.
				interstitialAd.loadAd(new AdRequest.Builder().build());
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Gdx.app.log("Ad", "Failed");
				super.onAdFailedToLoad(loadAdError);
			}
		});
	}


	@Override
	public void onBackPressed() {

		// On the credits screen, Back switches the Config flags to the menu instead of leaving the
		// activity.
		if(Config.isCreditScreen){
			Config.isCreditScreen = false;
			Config.isMenuScreen = true;
		}else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean showAd() {

		// The ad calls are posted to the Android UI thread, and their result is not awaited.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(interstitialAd.isLoaded())
			    {
					Gdx.app.log("Ad", "Loaded");
					interstitialAd.show();
				}else
				{
					Gdx.app.log("Ad", "Not Loaded");
					// When no ad is ready, nothing is shown now and a new load is started for a
					// later call.
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
		}
		});
		// Always false, whether or not an ad ends up shown, because that is decided later on the
		// UI thread.
		return false;
	}
}
