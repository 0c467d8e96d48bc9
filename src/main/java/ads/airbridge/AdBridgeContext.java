/*
 * Native extension context for Adobe AIR that runs Chartboost, AdMob and InMobi ads, Umeng
 * analytics and an exit confirmation dialog. ActionScript reaches it through the functions
 * registered in getFunctions. FfiInitAdMob must run first, because it stores ctx, builds the touch
 * overlay layer and starts the SDKs. The static flags are shared by all ad listeners: cb_show and
 * admob_show mark an ad that was asked for and should be shown once loaded, and isbExit marks that
 * the exit dialog should open when the current ad ends or fails. AdMob load failures fall back to
 * InMobi, and Chartboost interstitial failures fall back to CB_ShowMore.
 */
package ads.airbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.adobe.air.KeyPadOverlay;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AdBridgeContext extends FREContext 
{
	/**
	 * Set by FfiInitAdMob from the context ActionScript passes in; it stays null until then, which
	 * FfiHasActiveAd and FfiShowAd check for.
	 */
	protected AdBridgeContext ctx;
	String appid = "YOUR_CHARTBOOST_APP_ID";
	String appkey = "YOUR_CHARTBOOST_APP_SIGNATURE";
	/**
	 * True while a Chartboost interstitial was asked for but not cached; didCacheInterstitial or
	 * didFailToLoadInterstitial clears it.
	 */
	public static boolean cb_show = false;
	/**
	 * Set by onBackPressed before an ad is shown; whichever close, leave or fail callback comes
	 * first clears it and opens ExitDialog.
	 */
	public static boolean isbExit = false;
	/**
	 * Set on each Admob_InterstitialAd call and cleared by that interstitial's load or fail
	 * callback.
	 */
	public static boolean admob_show = false;

	@Override
	public void dispose() {
		Chartboost.onPause(getActivity());
		Chartboost.onStop(getActivity());
		Chartboost.onDestroy(getActivity());
		RemoveAdsView();
		
		MobclickAgent.onPause(getActivity());
		MobclickAgent.onKillProcess(getActivity());
	}        
    
	public void initChartboost()
	{
		// Uses ctx, so FfiInitAdMob must have set it first; the onCreate, onStart and onResume
		// calls below replay the activity lifecycle for the SDK.
		Chartboost.startWithAppId(ctx.getActivity(), appid, appkey);
		Chartboost.setFramework(Chartboost.CBFramework.CBFrameworkAir);
		Chartboost.setImpressionsUseActivities(true);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(Delegate);
		Chartboost.onCreate(getActivity());
		Chartboost.onStart(getActivity());
		Chartboost.onResume(getActivity());
		// More-apps content is only pre-cached when a network is active or connecting.
		if (true == iNetworkConnect()) {
			Chartboost.cacheMoreApps("Default");
		}

	}

	public void CB_ShowInterstitial()
	{
		// Shows the cached interstitial; otherwise cb_show makes didCacheInterstitial show it when
		// caching ends. Offline, no caching starts and cb_show stays set until a later callback.
		if (Chartboost.hasInterstitial("Default")) {
			Chartboost.showInterstitial("Default");
		} else {
			cb_show = true;
			if (true == iNetworkConnect()) {
				Chartboost.cacheInterstitial("Default");
			}
		}
	}
	
	public void CB_ShowMore()
	{
		// Prefers more-apps and falls back to a cached interstitial; does nothing if neither is
		// cached.
		if (Chartboost.hasMoreApps("Default")) {
			Chartboost.showMoreApps("Default");
		} else if (Chartboost.hasInterstitial("Default")) {
			Chartboost.showInterstitial("Default");
		}
	}

	private ChartboostDelegate Delegate = new ChartboostDelegate() {
    	@Override
    	public void didCacheInterstitial(String location) {
    		// The flag is cleared before showing, so one request leads to at most one show.
    		if (cb_show) {
    			cb_show = false;
    			Chartboost.showInterstitial("Default");
    		}
    	}
    	
    	@Override
        public void didDismissInterstitial(String location) {
    		if (isbExit) {	
    			isbExit = false;
    			
    			ExitDialog();
    		} 
        }
    	
    	@Override
        public void didDismissMoreApps(String location) {
    		if (isbExit) {	
    			isbExit = false;
    			
    			ExitDialog();
    		}
        }
    	
    	@Override
        public void didFailToLoadInterstitial(String location,CBError.CBImpressionError error) {
    		 // A failed interstitial that was asked for is replaced by CB_ShowMore, which still
    		 // shows nothing if nothing is cached.
    		 if (cb_show) {
    			 cb_show = false;
    			 CB_ShowMore();
			 }
    		 super.didFailToLoadInterstitial(location,error);
    	}
    	
    };

	
	//Inmobi Interstitial
	private String ads_id = "YOUR_INMOBI_PROPERTY_ID";
	public static IMInterstitial inmobi = null;
	
	/**
	 * Reuses the single static instance, reattaches the listener and loads again on each call;
	 * onInterstitialLoaded shows it.
	 */
	public void Inmobi_Interstitial() {
		if (inmobi == null) {
			inmobi = new IMInterstitial(getActivity(), ads_id);
		}
		
		inmobi.setIMInterstitialListener(inmobi_listener);
		inmobi.loadInterstitial();
	}
	
	public IMInterstitialListener inmobi_listener = new IMInterstitialListener() {
		
		
		@Override
		public void onDismissInterstitialScreen(IMInterstitial ad) {
			// Dismissal, leaving the app, load failure and a loaded ad that is not READY all turn
			// a pending exit into the exit dialog.
			if (isbExit) {
				isbExit = false;
				ExitDialog();
			}
		}

		@Override
		public void onInterstitialInteraction(IMInterstitial ad,Map<String, String> params) {}

		@Override
		public void onShowInterstitialScreen(IMInterstitial ad) {}
		
		
		@Override
		public void onLeaveApplication(IMInterstitial ad) {
			if (isbExit) {	
				isbExit = false;
				
				ExitDialog();
			}
		}
		
		@Override
        public void onInterstitialFailed(IMInterstitial ad,IMErrorCode errorCode) {
			if (isbExit) {
				isbExit = false;
				ExitDialog();
			} 
	    }
		
		@Override
        public void onInterstitialLoaded(final IMInterstitial ad) {
			// Checks the static instance, not the ad argument, and shows it only in the READY
			// state.
			if (inmobi != null) {
				IMInterstitial.State m_state = inmobi.getState();
				if (m_state == IMInterstitial.State.READY) {
					inmobi.show();
				} else {
					if (isbExit) {
						isbExit = false;
						ExitDialog();
					} 
				}
			}
	    }
	};
	
	public FrameLayout lay = null;
	public KeyPadOverlay view = null;
	
	/**
	 * Needs ctx and lay set, which FfiInitAdMob does just before calling this.
	 */
	private void CreateViews()
	{	
		view = new KeyPadOverlay(ctx,lay);
		
		lay.setBackgroundColor(Color.TRANSPARENT);
		lay.setFocusable(true);
		lay.setFocusableInTouchMode(true);
		lay.setOnTouchListener(new View.OnTouchListener()
		{
            @Override
            public boolean onTouch(View v, MotionEvent event){
                // Every touch on the layer is passed to KeyPadOverlay, and its result decides whether the
                // event counts as handled.
                return view.onTouchEvent(event);
            	
            }
        });
						
		// The layer fills the parent and is added above the AIR content; touches reach KeyPadOverlay through
		// the listener above.
		getActivity().addContentView(lay, new WindowManager.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,
		             WindowManager.LayoutParams.TYPE_PHONE,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,PixelFormat.RGBA_8888));
	}
    
    /**
     * Stays NO_GRAVITY until ffiGetBannerDim calls setPosition; it is read only when a banner
     * first loads, so a banner already attached keeps its place.
     */
    private int ad_position = Gravity.NO_GRAVITY;
	
	
    //admob
    private InterstitialAd interstitial = null;
    private AdView adView = null;
    private View gView = null;
    
	//admob
	public void Admob_InterstitialAd() {
		//Create the interstitial.
		
		admob_show = true;
		// The interstitial is created once; every call reloads it and sets admob_show so the load
		// callback shows it.
		if (interstitial == null) {
			interstitial = new InterstitialAd(getActivity());
			interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		}    
	    //Create ad request.
		if (interstitial != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
	    	 
			//Begin loading your interstitial.
			interstitial.loadAd(adRequest);
			
			 // A new listener is built on each call and replaces the previous one; each callback
			 // clears admob_show after acting.
			 AdListener admob_Listener = new AdListener() {
				@Override
	            public void onAdLoaded() {
					if (interstitial.isLoaded() && admob_show) {
					    interstitial.show();
					} else if (admob_show) {
						 // Loaded but not ready while still asked for, so the request passes to
						 // InMobi.
						 Inmobi_Interstitial();
					}
					
					admob_show = false;
			    }
			
			    @Override
			    public void onAdFailedToLoad(int errorCode) {
			    	// A requested ad that fails goes to InMobi; if none was requested, a pending
			    	// exit opens the dialog instead.
			    	if (admob_show) {
			    		 Inmobi_Interstitial();
			    	} else if (isbExit) {
						isbExit = false;
						ExitDialog();
					}
			    	
			    	admob_show = false;
			    }
			
			    @Override
			    public void onAdClosed() {
			        
			        if (isbExit) {
						isbExit = false;
						ExitDialog();
					}
			    }
			    
			    
			};
	    
	        interstitial.setAdListener(admob_Listener);
		}
	}
	
	public void Admob_AdBanner() {
		 
		// A banner that is already shown or still loading is destroyed first, so at most one banner
		// stays attached.
		if (adView != null) {
			RemoveAdsView();
		}
    	
		// A fresh AdView is built per call; the listener attaches it to the activity only on its
		// first successful load.
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		 
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		AdListener admob_listener = new AdListener() {
			@Override
	        public void onAdLoaded() {
				// gView is null only until this banner is attached, so later loads do not add the
				// same view again.
				if (gView == null) {
					 //the default values are in DIP
					int diWidth = 320;
					int diHeight = 50;
			        //get the display density
					float density = AdBridgeContext.this.getActivity().getResources().getDisplayMetrics().density;

			        //convert to density pixels
					int dpWidth = (int)(diWidth * density);
					// Converts dip to pixels by truncation: at density 1.5, 320x50 gives 480x75;
					// at 2.0, 640x100.
					int dpHeight = (int)(diHeight * density);

					FrameLayout.LayoutParams imLayoutParams = new FrameLayout.LayoutParams
		                (dpWidth, dpHeight);
					imLayoutParams.gravity = ad_position;
					
					// setAlpha exists only from API 11, so older devices show the banner fully
					// opaque.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						adView.setAlpha(0.8F);
					}
					getActivity().addContentView(adView, imLayoutParams);
		            adView.setVisibility(View.VISIBLE);
		            gView = adView;
				}
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		};
		adView.setAdListener(admob_listener);
		
	}
	
	/**
	 * Clears both references, so the next banner's onAdLoaded will attach it again.
	 */
	public void RemoveAdsView() {
		if (adView != null) {
			if (adView.getParent() != null) {
				((ViewGroup) adView.getParent()).removeView(adView);
			}
			adView.destroy();
			adView = null;
			gView = null;
		}
	}
	
	private void setPosition(int adPos) {
		
		// Codes 0 to 4 pick top-left, top-center, top-right, bottom-left and bottom-center; any
		// other value, such as 5 or -1, gives bottom-right.
		switch (adPos) {
	      		case 0: {
	      			ad_position = Gravity.LEFT | Gravity.TOP;
	      			break;
	      		}
	      		case 1: {
	      			ad_position = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	      			break;
	      		}
	      		case 2: {
	      			ad_position = Gravity.TOP | Gravity.RIGHT;
	      			break;
	      		}
	      		case 3: {
	      			ad_position = Gravity.LEFT | Gravity.BOTTOM;
	      			break;
	      		}
	      		case 4: {
	      			ad_position = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	      			break;
	      		}
	      		default: {
	      			ad_position = Gravity.RIGHT | Gravity.BOTTOM;
	      			break;
	      		}
		}
	}
    
	public void WontDestroy()
	{		
		// Only sends the "ondestroy" status event to ActionScript; the activity is not finished
		// here.
		ctx.dispatchStatusEventAsync("GameStatus", "ondestroy");
	}
	
	public Boolean onBackPressed()
	{
	   // True means Chartboost consumed the back press, for example by closing its ad. Otherwise
	   // an ad is shown with isbExit set, in this order: AdMob once its interstitial exists, a
	   // cached Chartboost interstitial, then more-apps; with none, the dialog opens at once and
	   // false is returned.
	   if (Chartboost.onBackPressed())
	      return true;
	   else {

		   if (interstitial != null) {
			   isbExit = true;
			   Admob_InterstitialAd();
		   } else if (Chartboost.hasInterstitial("Default")) {
			   isbExit = true;
			   Chartboost.showInterstitial("Default");
		   } else if (Chartboost.hasMoreApps("Default")) {
			   isbExit = true;
			   Chartboost.showMoreApps("Default");
		   } else {
			   ExitDialog();
		   }
		   
	       return false;
	    }
	}
    
	public void ExitDialog()
	{
		// YES only notifies ActionScript through WontDestroy; NO has no listener and just closes
		// the dialog.
		new AlertDialog.Builder(ctx.getActivity())
	    .setTitle("Do you really want to exit?")
	    .setMessage("Yes or no?")
	    .setPositiveButton("YES!", new DialogInterface.OnClickListener() {
	        @Override
			public void onClick(DialogInterface dialog, int which) {
	    		WontDestroy();
	        }
	     })
	    .setNegativeButton("NO!", null)
	    .show();
	}
	
    
    @Override
	public Map<String, FREFunction> getFunctions() 
    {  
        // Keys are the names ActionScript calls; behaviour comes from each class, so
        // ffiGetBannerDim sets banner position and ffiDestroyAd runs the back-button flow.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();  
        functionMap.put("ffiInitAdMob", new FfiInitAdMob()); 
        functionMap.put("ffiGetBannerDim", new FfiGetBannerDim());
        functionMap.put("ffiLoadInterstitial", new FfiLoadInterstitial());
        functionMap.put("ffiIsInterstitialReady", new FfiIsInterstitialReady());
        functionMap.put("ffiRefreshAd", new FfiRefreshAd());
        functionMap.put("ffiHasActiveAd", new FfiHasActiveAd());
        functionMap.put("ffiShowAd", new FfiShowAd());
        functionMap.put("ffiDestroyAd", new FfiDestroyAd());
 
        return functionMap;  
    }
    
    public boolean iNetworkConnect() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo means no active network, so it counts as offline.
		if (info == null || !info.isConnectedOrConnecting()) {
			
			return false;
		}
		
		return true;
	}
    
    public class FfiInitAdMob implements FREFunction 
    {  
    	public FREObject call(FREContext context, FREObject[] args) 
    	{  
    		
    		// ctx must be set before anything else, because initChartboost, CreateViews and later
    		// functions use it.
    		ctx = (AdBridgeContext) context;
    		// Order matters: ctx first, then lay and CreateViews, then the SDKs.
    		AnalyticsConfig.setAppkey("YOUR_UMENG_APP_KEY");
    		// lay must exist before CreateViews, which styles it and adds it to the activity.
    		lay = new FrameLayout(getActivity());
    		CreateViews();
    		
    		initChartboost();
    		InMobi.initialize(getActivity(), ads_id);
    		
    		MobclickAgent.onResume(getActivity());
    		
    		// The Handler posts to the calling thread's looper; the AdMob interstitial is
    		// requested and shown after 3000 ms.
    		new Handler().postDelayed(new Runnable() {
    			@Override
    	        public void run() {
    				Admob_InterstitialAd();
    				
    			}
    		}, 3000);
    		
    		return null;
    	}  
    }  
    
    public class FfiGetBannerDim implements FREFunction 
    {  
    	public FREObject call(FREContext context, FREObject[] args) 
    	{  
    		try {
				// args[0] is a position code for setPosition; on any of the FRE errors below it is
				// printed and the position is left as it was.
				setPosition(args[0].getAsInt());
				
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FRETypeMismatchException e) {
				e.printStackTrace();
			} catch (FREInvalidObjectException e) {
				e.printStackTrace();
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
    		
    		return null;
    	}  
    }
    
    public class FfiLoadInterstitial implements FREFunction 
    {  
    	public FREObject call(FREContext context, FREObject[] args) 
    	{  
    		Random r = new Random();
			// nextInt(3) yields 0, 1 or 2, so AdMob is picked for about one call in three and
			// Chartboost for the other two.
			int i = r.nextInt(3);
			if (i == 0) {
				Admob_InterstitialAd();
			} else {
				CB_ShowInterstitial();
			}
    		return null;
    	}  
    }  
    
    public class FfiIsInterstitialReady implements FREFunction 
    {  
    	public FREObject call(FREContext context, FREObject[] args) 
    	{  
    		// Reports no readiness; it asks for an AdMob interstitial and returns null.
    		Admob_InterstitialAd();
    		return null;
    	}
    }
    
    public class FfiRefreshAd implements FREFunction 
    {  
    	public FREObject call(FREContext context, FREObject[] args) 
    	{  
    		CB_ShowMore();
    		return null;
    	}
    }
    
    public class FfiHasActiveAd implements FREFunction 
    {  
    	public FREObject call(FREContext context, FREObject[] args) 
    	{  
    		// view is created during the same initialization, so a non-null ctx also means the
    		// overlay exists.
    		if (ctx != null) {
    			view.KeyViewRemove();
    		}
    		
    		return null;
    	}  
    }
    
    
    public class FfiShowAd implements FREFunction 
    {  
    	public FREObject call(FREContext context, FREObject[] args) 
    	{  
    		
    		if (ctx != null) {
    			view.KeyViewAdd();
    		}

    		return null;
    	}  
    }
    
    
    
    public class FfiDestroyAd implements FREFunction 
    {  
    	public FREObject call(FREContext context, FREObject[] args) 
    	{  
    		// Runs the back-button ad and exit flow; its Boolean result is dropped and null
    		// returned.
    		onBackPressed();
    		return null;
    	}  
    }

    
    
}
