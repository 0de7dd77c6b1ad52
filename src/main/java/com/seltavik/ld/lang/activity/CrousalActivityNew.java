/*
 * Shows a cross-promotion screen. onCreate sizes the layout from the display and checks storage
 * permission, then PromotionLoadTask either reuses promo apps stored through PromoDataHelper or
 * fetches them as JSON over HTTP, stores them and records the fetch time in shared preferences. If
 * both the featured and more-app lists are non-empty, onPostExecute inflates the layout, shows
 * featured apps in a padded ViewPager and starts a handler loop that cycles two animated images.
 * Tapping either image pulses it and slides up a panel listing promo categories; back, the down
 * view or the panel slides it away. Every view field stays null until onPostExecute has inflated
 * the layout.
 */
package com.seltavik.ld.lang.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.adapter.CrousalPagerAdapter;
import com.seltavik.ld.lang.adapter.PromoGridAdapter;
import com.seltavik.ld.lang.model.PromoApp;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import app.net.HttpUtils;
import com.seltavik.ld.lang.utils.PagerContainer;
import com.seltavik.ld.lang.utils.PromoDataHelper;
import com.seltavik.ld.lang.utils.SlideAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrousalActivityNew extends Activity {
   
	/**
	 * Display width divided by spanCount, passed to PromoGridAdapter as the width of each grid
	 * cell.
	 */
	private int columnWidth;
	private int displayWidth;
	private int displayWidthPx;
	private int screenWidth;
	private int pagePadding;
	/**
	 * Grid column count for the category pages: the resource value plus one in landscape
	 * rotations, minus one otherwise.
	 */
	private int spanCount;
	private Handler handler;


	private ProgressDialog progressDialog;
	// promotion data
	private ArrayList<PromoApp> featuredApps;
	private ArrayList<PromoApp> moreApps;

	private ViewPager crousalPager;
	private PagerTitleStrip titleStrip;
	private String language;

	/**
	 * Which animated image was tapped last; it chooses the category set passed to
	 * getPromoCategories.
	 */
	private boolean classicSelected = true;


	/**
	 * Frame number for rotateImages, stepping 1, 4, 7 … 28 and then wrapping back to 1.
	 */
	private int imageIndex;
	private Runnable imageRunnable;

	/**
	 * True while the category panel is slid up, so back closes the panel before leaving the
	 * activity.
	 */
	private boolean slideVisible = false;
	private ImageView classicImage;
	private ImageView gameImage;
	private View slidingView;
	private View downView;
	/**
	 * Top position the panel slides up to, a fifth of the reduced screen height.
	 */
	private int slideOffset;
	private int cardHeight;
	/**
	 * Display height minus a tenth of it. The panel and pager heights are derived from it.
	 */
	private int screenHeight;
	private View transparentBg;

	private HashMap<String, String> labels;

	/**
	 * Set by the progress dialog's cancel listener and checked by the task after the network call
	 * and in onPostExecute.
	 */
	private boolean cancelled=false;
	private SharedPreferences prefs;
	
	private ViewPager viewPager;
	/**
	 * Package-visible because the page-change listener reads its apps list and container.
	 */
	CrousalPagerAdapter pagerAdapter;
	private PagerContainer pagerContainer;

	  @Override
	    protected void onStart() {
	        
	        try
			{
				AnalyticsTracker.getInstance(this);
				AnalyticsTracker.getInstance(this);
				AnalyticsTracker.trackScreen("Cross Promotion Page");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// Both are null until the first load has finished, so nothing is posted before then.
			// Removing first leaves a single pending copy, so frames do not advance twice per
			// tick.
			if (handler != null && imageRunnable != null) {
				handler.removeCallbacks(imageRunnable);
				handler.postDelayed(imageRunnable, 85);
			}
			super.onStart();
	    }
	    
	    @Override
	    protected void onStop() {
	        
	        try
			{
				AnalyticsTracker.getInstance(this);
				AnalyticsTracker.getInstance(this);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// rotateImages re-posts itself, so without this the loop would keep running while the
			// screen is hidden.
			if (handler != null) {
				handler.removeCallbacks(imageRunnable);
			}
			super.onStop();
	    }
	    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (null == language) {
			language = "";
		}
		labels = ActionBarHomeActivity.getLabels();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Holds cross_promo_hit_time, written by the task, and screenWidth, which is read in
		// onPostExecute.
		prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref",
				Context.MODE_PRIVATE);

		// Indeterminate and not cancelable at first. The task makes it cancelable only around the
		// HTTP call, so that a cancel sets the cancelled flag and finishes the activity.
		progressDialog = ProgressDialog.show(CrousalActivityNew.this, null,
				"Fetching Data", true);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		progressDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancelled=true;
						finish();
					}
				});

		featuredApps = new ArrayList<PromoApp>();
		moreApps = new ArrayList<PromoApp>();
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int rotation = display.getRotation();
		// With an R.integer.spanCount of 3, the 90 or 270 degree rotations give 4 columns and the
		// others give 2.
		if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
			spanCount = getResources().getInteger(R.integer.spanCount);
			spanCount = spanCount + 1;
		} else {
			spanCount = getResources().getInteger(R.integer.spanCount);
			spanCount = spanCount - 1;
		}
		Point size = new Point();
		WindowManager w = getWindowManager();

		screenHeight = 0;
		displayWidth = 0;

		if (Build.VERSION.SDK_INT >= 13) {
			w.getDefaultDisplay().getSize(size);
			screenHeight = size.y;
			displayWidth = size.x;
		} else {
			Display d = w.getDefaultDisplay();
			screenHeight = d.getHeight();
			displayWidth = d.getWidth();
		}
		// For a 1920 px display: screenHeight becomes 1728, slideOffset 345 and cardHeight
		// (int)(1728 / 4.4) = 392.
		screenHeight = screenHeight - screenHeight / 10;
		slideOffset = screenHeight / 5;
		cardHeight = (int) (screenHeight / 4.4);

		// COMPLEX_UNIT_PX returns the value unchanged, so displayWidthPx equals displayWidth. For
		// example 1080 / 2 columns gives a columnWidth of 540.
		displayWidthPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX, displayWidth, getResources()
						.getDisplayMetrics());
		columnWidth = displayWidthPx / spanCount;

		// From API 23 the load waits for the storage permission, and the answer arrives in
		// onRequestPermissionsResult with request code 707. When a rationale is due, the
		// explanation dialog is shown first.
		if (Build.VERSION.SDK_INT >= 23) {
			int hasPermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_EXTERNAL_STORAGE);
			if (hasPermission == PackageManager.PERMISSION_GRANTED) {
				loadPromotions();
			} else {
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
					ActivityCompat.requestPermissions(
							CrousalActivityNew.this,
							new String[] {
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							707);
				} else {
					showPermissionDialog();
				}
			}
		} else {
			loadPromotions();
		}
	}

	/**
	 * If open fails, istr stays null and decodeStream returns null, so the caller receives a null
	 * bitmap instead of an exception.
	 */
	private Bitmap loadAsset(String path) {
		AssetManager assetManager = getAssets();
		InputStream istr = null;
		try {
			istr = assetManager.open(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		if (istr != null) {
			try {
				istr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes an open panel; a second one leaves the activity.
		if (slideVisible) {
			hideSlidingView();
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Index 1 loads "more_app_classic/classical_apps001.png" and index 28 loads "…0028.png". After
	 * 28 the index becomes 31, which is over 30, so it resets to 1, giving ten frames per cycle.
	 * The runnable re-posts itself every 85 ms on the handler's thread until onStop or onStart
	 * removes it.
	 */
	private void rotateImages() {
		classicImage.setImageBitmap(loadAsset("more_app_classic/classical_apps00"
				+ imageIndex + ".png"));
		gameImage.setImageBitmap(loadAsset("more_app_game/gaming_apps00" + imageIndex
				+ ".png"));
		imageIndex += 3;
		if (imageIndex > 30) {
			imageIndex = 1;
		}
		handler.postDelayed(imageRunnable, 85);
	}

	private void onDownClick(View view) {
		hideSlidingView();
	}

	/**
	 * Passes slideOffset and the full panel height (for example 1728 + 172 = 1900) to
	 * SlideAnimation. It then disables the down view, hides the panel and removes the dimmed
	 * background.
	 */
	private void hideSlidingView() {
		SlideAnimation slideAnimation = new SlideAnimation(slidingView,
				slideOffset, screenHeight + screenHeight / 10, true);
		slideAnimation.setDuration(800);
		slidingView.startAnimation(slideAnimation);
		downView.setEnabled(false);
		slidingView
				.setVisibility(android.view.View.INVISIBLE);
		slidingView.setEnabled(false);
		transparentBg
				.setVisibility(android.view.View.GONE);
		slideVisible = false;
	}

	private void onClassicClick(View view) {
		classicSelected = true;
		animatePulse(classicImage);
	}

	private void onGameClick(View view) {
		classicSelected = false;
		animatePulse(gameImage);
	}

	private void onSlidingViewClick(View view) {
		hideSlidingView();
	}

	/**
	 * Scales the view 1 → 0.85 → 1 on both axes over 900 ms. The listener is attached only to the
	 * Y animator, so the panel opens once that animator ends.
	 */
	private void animatePulse(final View view) {
		ObjectAnimator animX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f,
				0.85f, 1.0f);
		animX.setDuration(900);
		animX.start();
		ObjectAnimator animY = ObjectAnimator.ofFloat(view, View.SCALE_Y,
				new float[] { 1.0f, 0.85f, 1.0f });
		animY.setDuration(900);
		animY.start();
		animY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The dimmed background is shown first, so it sits behind the panel as the panel
				// slides up.
				transparentBg
						.setVisibility(android.view.View.VISIBLE);
				SlideAnimation slideAnimation = new SlideAnimation(slidingView,
						screenHeight, slideOffset, false);
				slideAnimation.setDuration(800);
				slidingView.startAnimation(slideAnimation);
				downView.setEnabled(true);
				slidingView
						.setVisibility(android.view.View.VISIBLE);
				slidingView.setEnabled(true);
				slideVisible = true;

				// Shrinks the category pager to the space left below the panel's top, for example
				// 1728 − 345 = 1383.
				crousalPager.getLayoutParams().height = screenHeight
						- slideOffset;

				PromoDataHelper.getInstance(CrousalActivityNew.this);
				ArrayList<String> langList;
				langList = PromoDataHelper
						.getPromoCategories(classicSelected);

				if (langList.size() > 0) {
					PromoGridAdapter adapter = new PromoGridAdapter(
							CrousalActivityNew.this,
							langList, spanCount, columnWidth);
					crousalPager.setAdapter(adapter);
					// Keeps every category page alive, so switching tabs does not rebuild the
					// grids.
					crousalPager.setOffscreenPageLimit(langList.size());
					titleStrip.setPadding(10, 2, 10, 2);
					// The middle child of the title strip holds the current page title, so only
					// the selected tab gets the highlight colour.
					titleStrip.getChildAt(1).setPadding(30, 15, 30, 15);
					titleStrip
							.getChildAt(1)
							.setBackgroundColor(
									getResources()
											.getColor(
													R.color.cross_promo_tab_strip_selected));
					crousalPager
							.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
								@Override
								public void onPageSelected(int arg0) {
								}

								@Override
								public void onPageScrolled(int arg0,
										float arg1, int arg2) {
								}

								@Override
								public void onPageScrollStateChanged(int arg0) {
								}
							});
				} else {
					// An empty category list leaves the panel open with no adapter and shows a
					// toast.
					ResourceHelper.showLongToast(CrousalActivityNew.this, "No data found");
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	private void loadPromotions() {
		// Without a network the activity closes at once, even when stored promotions exist.
		if (ResourceHelper.isNetworkConnected(this)) {
			new PromotionLoadTask().execute();
		} else {
			finish();
		}
	}

	/**
	 * Fills featuredApps and moreApps on a background thread. onPostExecute then builds the UI on
	 * the main thread, and only when both lists are non-empty.
	 */
	final class PromotionLoadTask extends
			AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			boolean load = false;
			long lastHitTime = prefs.getLong("cross_promo_hit_time", -1);
			// There are four cases. With no timestamp it fetches. With a timestamp over a week old
			// it fetches. Within the week, if both stored lists are non-empty they are used as
			// they are. If either stored list is empty it fetches when online and otherwise keeps
			// what was read.
			if (lastHitTime != -1) {
				long currentTimeStamp = System.currentTimeMillis();
				// cached promotions are reused for one week
				if (currentTimeStamp >= 604800000L + lastHitTime) {
					load = true;
				} else {
					PromoDataHelper.getInstance(CrousalActivityNew.this);
					featuredApps = PromoDataHelper
							.getPromoApps(1, null);
					PromoDataHelper.getInstance(CrousalActivityNew.this);
					moreApps = PromoDataHelper
							.getPromoApps(0, null);
					if (featuredApps.size() <= 0 || moreApps.size() <= 0) {
						if (ResourceHelper.isNetworkConnected(CrousalActivityNew.this)) {
							load = true;
						} else {
							return null;
						}
					} else {
						return null;
					}
				}
			} else {
				load = true;
			}
			// The network is checked again, because load may be set while the device is offline.
			if (load && ResourceHelper.isNetworkConnected(CrousalActivityNew.this)) {
				try {
					System.out.println("More app Fetching data start time:"
							+ System.currentTimeMillis());
					progressDialog.setCancelable(true);
					new HttpUtils();
					String data = HttpUtils
							.getResponse("https://promotions.example//promotion?appid=YOUR_APP_ID&platform=android");

					JSONObject jsonObj = new JSONObject(data);

					System.out.println("More app Fetching data finished time:"
							+ System.currentTimeMillis());
					// A status of 0, or a cancel during the request, closes the screen. A missing
					// or non-numeric status makes parseInt throw, which lands in the catch below.
					if (Integer.parseInt(jsonObj.optString("status").toString()) == 0||cancelled) {
						finish();
						return null;
					}
					progressDialog.setCancelable(false);
					// Both lowercase and capitalised key spellings are accepted for the promotions
					// object and its arrays.
					JSONObject promotionObj = jsonObj.optJSONObject("promotions");
					if (promotionObj == null) {
						promotionObj = jsonObj.getJSONObject("Promotions");
					}
					JSONArray moreAppsArray = promotionObj.optJSONArray("more_apps");
					if (moreAppsArray == null) {
						moreAppsArray = promotionObj.optJSONArray("More_Apps");
					}
					JSONObject moreApp;
					for (int i = 0; i < moreAppsArray.length(); i++) {
						moreApp = moreAppsArray.getJSONObject(i);
						String appName = moreApp.optString("app_name").toString();
						String imgUrl = moreApp.optString("image_url").toString();
						String playStoreId = moreApp.optString("android_id")
								.toString();
						String appDescription = moreApp
								.optString("description").toString();
						// Descriptions that are the literal text "null" or a literal backslash-n
						// are stored as empty.
						if (appDescription == null
								|| appDescription.equalsIgnoreCase("null")
								|| appDescription.equalsIgnoreCase("\\n")) {
							appDescription = "";
						}
						String product_line = moreApp.optString("product_line")
								.toString();
						String app_category = moreApp.optString("app_category")
								.toString();
						// A missing or non-numeric kids_flag throws, which aborts the whole fetch
						// into the catch block.
						int kids_flag = Integer.parseInt(moreApp.optString(
								"kids_flag").toString());

						// Entries parsed from the more_apps array are marked with type 0; featured
						// entries use 1. getPromoApps reads these values back to split the two
						// lists.
						moreApps.add(new PromoApp(appName, imgUrl, playStoreId,
								appDescription, 0, "", "", product_line,
								app_category, kids_flag));
					}

					JSONArray featuredAppsArray = promotionObj
							.optJSONArray("featured_apps");
					if (featuredAppsArray == null) {
						featuredAppsArray = promotionObj
								.optJSONArray("Featured_Apps");
					}
					// Without a featured array, up to six shuffled more-apps are copied as
					// featured entries of type 1. Ten apps give six random features; four apps
					// give all four.
					if (featuredAppsArray == null
							|| featuredAppsArray.length() <= 0) {
						if (moreApps != null && moreApps.size() > 0) {
							Collections.shuffle(moreApps);
							for (int i = 0; i < moreApps.size() && i < 6; i++) {
								featuredApps.add(new PromoApp(moreApps.get(i).appName,
										moreApps.get(i).imageUrl, moreApps.get(i).androidId,
										moreApps.get(i).description, 1,
										moreApps.get(i).extraInfo, moreApps.get(i).extraTag,
										moreApps.get(i).productLine, moreApps.get(i).appCategory,
										moreApps.get(i).kidsFlag));

							}
						}
					} else {
						JSONObject featuredApp;
						for (int i = 0; i < featuredAppsArray.length(); i++) {
							featuredApp = featuredAppsArray.getJSONObject(i);
							String appName = featuredApp.optString("app_name")
									.toString();
							String imgUrl = featuredApp.optString("image_url")
									.toString();
							String playStoreId = featuredApp.optString("android_id")
									.toString();
							String appDescription = featuredApp
									.optString("description").toString();
							if (appDescription == null
									|| appDescription.equalsIgnoreCase("null")
									|| appDescription.equalsIgnoreCase("\\n")) {
								appDescription = "";
							}
							String product_line = featuredApp
									.optString("product_line").toString();
							String app_category = featuredApp
									.optString("app_category").toString();
							int kids_flag = Integer.parseInt(featuredApp.optString(
									"kids_flag").toString());
							featuredApps.add(new PromoApp(appName, imgUrl,
									playStoreId, appDescription, 1, "", "",
									product_line, app_category, kids_flag));
						}
					}

					// Stored promotions are cleared before both lists are inserted. The timestamp
					// below is written only after the inserts succeed, so a failure leaves no
					// fresh mark.
					PromoDataHelper.getInstance(CrousalActivityNew.this);
					PromoDataHelper.clearPromoApps();

					PromoDataHelper.getInstance(CrousalActivityNew.this);
					PromoDataHelper.insertPromoApps(moreApps);

					PromoDataHelper.getInstance(CrousalActivityNew.this);
					PromoDataHelper.insertPromoApps(featuredApps);

					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("cross_promo_hit_time",
							System.currentTimeMillis());
					editor.apply();
					System.out
							.println("More app Data inserted finished time:" + System.currentTimeMillis());
				} catch (Exception e) {
					e.printStackTrace();
					// Resetting the timestamp to -1 makes the next visit fetch again instead of
					// trusting a partial store.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("cross_promo_hit_time", -1);
					editor.apply();
				}
			} else if (lastHitTime == -1) {
				finish();
			} else {
				PromoDataHelper.getInstance(CrousalActivityNew.this);
				featuredApps = PromoDataHelper
						.getPromoApps(1, null);
				PromoDataHelper.getInstance(CrousalActivityNew.this);
				moreApps = PromoDataHelper
						.getPromoApps(0, null);
			}
			return null;
		}

		/**
		 * When the dialog was cancelled the activity is already finishing, so no layout is built.
		 */
		@Override
		protected void onPostExecute(Object result) {
			try {
				if(!cancelled){
				progressDialog.dismiss();
				if (featuredApps.size() > 0 && moreApps.size() > 0) {
					setContentView(R.layout.activity_crousal_new);
					screenWidth = prefs.getInt("screenWidth", 0);
					// screenWidth comes from prefs and defaults to 0, which gives no padding. For
					// example 360 / 6.3 → 57 dp, which is 171 px at a density of 3.
					pagePadding = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP,
							(int) (screenWidth / 6.3), getResources()
									.getDisplayMetrics());

					pagerContainer = (PagerContainer) findViewById(R.id.pager_container);
					viewPager = pagerContainer
							.getViewPager(); 
					pagerAdapter = new CrousalPagerAdapter(CrousalActivityNew.this, featuredApps);
					viewPager.setAdapter(pagerAdapter);
					// Keeps every featured page attached, so the page-change listener can look
					// pages up by index in the adapter's container.
					viewPager.setOffscreenPageLimit(pagerAdapter.apps.size());
				    viewPager.setPageMargin(1);
				    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						
						// The selected page is shown in full and its neighbours are reduced. Page
						// 0 reduces page 1, the last page reduces the one before it, and a middle
						// page reduces both sides; with five pages, selecting 2 reduces 1 and 3.
						@Override
						public void onPageSelected(int arg0) {
							
							// the selected page is shown in full, its neighbours are reduced
							View childAt = pagerAdapter.container.getChildAt(arg0);
							LinearLayout upperView = (LinearLayout) childAt.findViewById(R.id.upperView);
							LinearLayout lowerView = (LinearLayout) childAt.findViewById(R.id.lowerView);
							LinearLayout mainLayout = (LinearLayout) childAt.findViewById(R.id.main_parent1_layout);
							lowerView.setVisibility(View.GONE);
							upperView.setVisibility(View.GONE);
							mainLayout.setAlpha(1.0f);
							int neighbour;
							if (arg0 != 0) {
								if (arg0 == pagerAdapter.apps.size() - 1) {
									neighbour = arg0 - 1;
								} else {
									pagerAdapter.reduceSize(arg0 - 1);
									neighbour = arg0 + 1;
								}
							} else {
								neighbour = arg0 + 1;
							}
							pagerAdapter.reduceSize(neighbour);
							pagerAdapter.notifyDataSetChanged();
							
						}
						
						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
							
							
						}
						
						@Override
						public void onPageScrollStateChanged(int arg0) {
							
							
						}
					});
					// Turning off clipping together with the side padding lets the edges of
					// neighbouring pages show beside the centred page.
					viewPager.setClipChildren(false);
					viewPager.setClipToPadding(false);
					viewPager.setPadding(pagePadding, 0, pagePadding, 0);

					slidingView = (View) findViewById(R.id.viewSliding);
					transparentBg = (View) findViewById(R.id.slidingTransparentBg);
					transparentBg
							.setVisibility(android.view.View.GONE);
					ViewGroup.LayoutParams newLayoutParams = slidingView
							.getLayoutParams();
					// The panel is made taller than the reduced screen height, so it covers the
					// screen once slid up.
					newLayoutParams.height = screenHeight + screenHeight / 10;
					classicImage = (ImageView) findViewById(R.id.moreappsClassicAnimation);
					gameImage = (ImageView) findViewById(R.id.moreappsGameAnimation);

					crousalPager = (ViewPager) findViewById(R.id.crousal_pager);
					titleStrip = (PagerTitleStrip) findViewById(R.id.crousal_pager_title);

					downView = (View) findViewById(R.id.viewDown);
					// Stays disabled until animatePulse opens the panel, so a tap on it does
					// nothing before then.
					downView.setEnabled(false);
					downView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onDownClick(v);
						}
					});
					slidingView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onSlidingViewClick(v);
						}
					});
					classicImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onClassicClick(v);
						}
					});
					gameImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onGameClick(v);
						}
					});

					 imageIndex = 1;
					 handler = new Handler();
					 imageRunnable = new Runnable() {
						@Override
						public void run() {
							rotateImages();
						}
					};
					// Starts the rotation loop almost at once from frame 1. From then on, onStart
					// and onStop control the loop.
					handler.postDelayed(imageRunnable, 1);
				} else {
					// Either list being empty means nothing can be shown, so an error message from
					// labels is displayed and the activity closes.
					ResourceHelper.showLongToast(CrousalActivityNew.this, labels.get("msgError"));
					finish();
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	 @Override
	    public void onRequestPermissionsResult(
	            int requestCode, String[] permissions, int[] grantResults) {
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        switch (requestCode) {
	            case 707: {
	                // Only the first result, the read permission, decides the outcome. A denial
	                // shows the explanation dialog again.
	                if (grantResults.length > 0
	                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

	                    loadPromotions();
	                } else {
	                    showPermissionDialog();
	                }
	            }
	        }
	    }
	 
	 /**
	  * Texts come from the labels map of ActionBarHomeActivity. Cancel closes the activity, and OK
	  * asks again with the same request code 707.
	  */
	 private void showPermissionDialog(){
			new AlertDialog.Builder(this)
			.setTitle(labels.get("lblStoragePermissionTitle"))
			.setMessage(labels.get("lblStoragePermissionMessage"))
			.setNegativeButton(labels.get("lblCancelAlert"), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					onPermissionDenied(arg0, arg1);
					
				}
			})
			.setPositiveButton(labels.get("lblOkAlert"), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					requestStoragePermission(arg0, arg1);
					
				}
			}).show();
			
		}
		private void onPermissionDenied(DialogInterface dialog, int which){
			finish();
			
		}

		private void requestStoragePermission(DialogInterface dialog, int which) {
			ActivityCompat.requestPermissions(CrousalActivityNew.this,
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE }, 707);
		}
}
