/*
 * Shows one GIF full screen from a serialized model passed in the intent, and lets the user
 * favorite it, save it to a public storage folder, or share it to one fixed app or any app. Remote
 * GIFs, recognized by an image string containing "http", are downloaded as bytes by
 * GifDataDownloader, written under Constant.savedGIfFolderName and recorded in DatabaseHelper
 * before an ACTION_SEND intent starts; local files are shared directly. On API 23 and later each
 * write first checks storage permission, and when it is missing onRequestPermissionsResult later
 * resumes the save or share using the isSaveForExternal and selectedposition fields. The like
 * state lives in isLike and the favorites table and is toggled from both the heart button and a
 * double tap. A banner ad from one of two networks is added when online and enabled, and its view
 * follows the activity lifecycle.
 */
package com.belrirel.bird;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.belrirel.bird.model.CategoryDataModel;
import com.belrirel.bird.utils.ConnectionDetector;
import com.belrirel.bird.utils.Constant;
import com.belrirel.bird.utils.DatabaseHelper;
import com.belrirel.bird.utils.GifDataDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.FileOutputStream;

public class GifFullActivity extends AppCompatActivity{
	/**
	 * Read from the "gifModel" extra; its image string is either a URL or a local file path, and
	 * that difference drives every branch below.
	 */
	CategoryDataModel gifModel;
	ImageView gifImageViewFull;
	FrameLayout relFullImage;
	ImageView imgWhatsAppShare, imgFacebookShare, imgTwitterShare, imgInstagramShare,
			imgMoreShare;
	ImageView imgLikeDislike, imgSaveGif, imgZoomFavorite;
	DatabaseHelper helper;
	/**
	 * Mirrors whether this GIF's id is in the favorites table; each toggle flips it first and then
	 * updates the database to match.
	 */
	boolean isLike;
	/**
	 * One shared non-cancelable dialog, shown when a download starts and dismissed by the save and
	 * share methods in their finally blocks.
	 */
	ProgressDialog progressDialog;
	/**
	 * Share target remembered so that, if a permission request interrupts a share,
	 * onRequestPermissionsResult can redo it with the same code.
	 */
	int selectedposition;
	/**
	 * Codes passed through saveImageForShare and saveImageForInternal into shareGIFImage, which
	 * picks a target package for each value.
	 */
	final int WHATSAPPSHARE = 0, FACEBOOKSHARE = 1, TWITTERSHARE=2,
			INSTAGRAMSHARE=3, MORESHARE=4;
	com.google.android.gms.ads.AdView mAdView;
	/**
	 * Stays true until the first AdMob load failure, which allows exactly one retry with a smaller
	 * banner size.
	 */
	boolean errorInLoadAds=true;

	private static final int PERMISSION_REQUEST_CODE = 1;
	/**
	 * Set when saveImageExternal has to ask for permission, so the permission callback resumes
	 * saving instead of sharing.
	 */
	boolean isSaveForExternal=false;
	/**
	 * Banner from com.facebook.ads, kept in a field so onDestroy can release it.
	 */
	AdView adView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gif_full_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.app_name));

		helper = new DatabaseHelper(this);
		// getSerializableExtra returns null when the extra is absent, in which case nothing is
		// loaded into the view.
		gifModel = (CategoryDataModel) getIntent().getSerializableExtra("gifModel");
		gifImageViewFull = findViewById(R.id.gifImageViewFull);
		relFullImage = findViewById(R.id.relFullImage);

		imgWhatsAppShare = findViewById(R.id.imgWhatsAppShare);
		imgFacebookShare = findViewById(R.id.imgFacebookShare);
		imgTwitterShare = findViewById(R.id.imgTwitterShare);
		imgInstagramShare = findViewById(R.id.imgInstagramShare);
		imgMoreShare = findViewById(R.id.imgMoreShare);
		imgLikeDislike = findViewById(R.id.imgLikeDislike);
		imgSaveGif = findViewById(R.id.imgSaveGif);
		imgZoomFavorite = findViewById(R.id.imgZoomFavorite);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait...");
		// Not cancelable, so the user cannot dismiss it while a download runs; only the save and
		// share code closes it.
		progressDialog.setCancelable(false);
		if (gifModel != null) {
			// remote gifs can be liked, local files are shown without the like bar
			if(gifModel.getImage().contains("http")) {
				Glide.with(this).asGif().load(gifModel.getImage())
						.into(gifImageViewFull);
				RelativeLayout relLike = findViewById(R.id.relLike);
				relLike.setVisibility(View.VISIBLE);
				// Opening a remote GIF records it as recently viewed before its like state is
				// read.
				helper.addRecentView(Integer.valueOf(gifModel.getId()), gifModel.getImage());
				// Both heart icons are set from the stored state so that the first tap toggles
				// from the correct value.
				isLike = helper.isFavorite(Integer.valueOf(gifModel.getId()));
				if (isLike) {
					imgLikeDislike.setImageResource(R.drawable.ic_menu_fav);
					imgZoomFavorite.setImageResource(R.drawable.ic_menu_fav);
				} else {
					imgLikeDislike.setImageResource(R.drawable.ic_heat_default);
					imgZoomFavorite.setImageResource(R.drawable.ic_heat_default);
				}
			}else{
				// Local images are handed to Glide as a file URI; the like bar is hidden because
				// local files get no favorite entry here.
				Uri uri = Uri.fromFile(new File(gifModel.getImage()));

				Glide.with(this).asGif().load(uri)
						.into(gifImageViewFull);
				RelativeLayout relLike = findViewById(R.id.relLike);
				relLike.setVisibility(View.GONE);
			}
		}

		// Heart button: plays the pulse on the overlay heart, then flips isLike and adds or
		// deletes the favorite row, keeping icon, field and database in step.
		imgLikeDislike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(GifFullActivity.this,
						R.anim.pulse_fade_in);
				// The overlay heart is visible only for the length of the animation.
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						imgZoomFavorite.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						imgZoomFavorite.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				imgZoomFavorite.startAnimation(animation);
				// The icons are switched to the new state, so the pulse shows the heart as it is
				// after the toggle.
				if (isLike) {
					isLike = false;
					imgLikeDislike.setImageResource(R.drawable.ic_heat_default);
					imgZoomFavorite.setImageResource(R.drawable.ic_heat_default);
					helper.delete(Integer.valueOf(gifModel.getId()));
				} else {
					isLike = true;
					imgLikeDislike.setImageResource(R.drawable.ic_menu_fav);
					imgZoomFavorite.setImageResource(R.drawable.ic_menu_fav);
					helper.addFavorite(Integer.valueOf(gifModel.getId()), gifModel.getImage());
				}
			}
		});

		// Every touch event is fed to a GestureDetector that only reacts to double taps.
		gifImageViewFull.setOnTouchListener(new View.OnTouchListener() {
			private GestureDetector gestureDetector = new GestureDetector(GifFullActivity.this,
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public boolean onDoubleTap(MotionEvent e) {
							Log.d("TEST", "onDoubleTap");

							// double tap toggles the favorite state of remote gifs
							if(gifModel.getImage().contains("http")) {
								Animation animation = AnimationUtils.loadAnimation(GifFullActivity.this,
										R.anim.pulse_fade_in);
								animation.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										imgZoomFavorite.setVisibility(View.VISIBLE);
									}

									@Override
									public void onAnimationEnd(Animation animation) {
										imgZoomFavorite.setVisibility(View.GONE);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}
								});
								imgZoomFavorite.startAnimation(animation);
								if (isLike) {
									isLike = false;
									imgLikeDislike.setImageResource(R.drawable.ic_heat_default);
									imgZoomFavorite.setImageResource(R.drawable.ic_heat_default);
									helper.delete(Integer.valueOf(gifModel.getId()));
								} else {
									isLike = true;
									imgLikeDislike.setImageResource(R.drawable.ic_menu_fav);
									imgZoomFavorite.setImageResource(R.drawable.ic_menu_fav);
									helper.addFavorite(Integer.valueOf(gifModel.getId()), gifModel.getImage());
								}
							}
							return super.onDoubleTap(e);
						}
					});

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the down event, which the view must do to receive the
				// rest of the gesture; otherwise the detector would never see the second tap.
				gestureDetector.onTouchEvent(event);
				return true;
			}
		});

		// All share buttons follow one pattern: remote GIFs are downloaded while the dialog shows,
		// then saveImageForShare writes and shares the bytes; local paths go straight to
		// saveImageForInternal.
		imgWhatsAppShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(gifModel.getImage().contains("http")) {
					new GifDataDownloader() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog.show();
						}

						@Override
						protected void onPostExecute(byte[] bytes) {
							super.onPostExecute(bytes);
							// Stored before saving so that a permission prompt inside
							// saveImageForShare can be followed by a retry to the same target.
							selectedposition = WHATSAPPSHARE;
							saveImageForShare(WHATSAPPSHARE, bytes);
						}
					}.execute(gifModel.getImage());
				}else{
					selectedposition = WHATSAPPSHARE;
					saveImageForInternal(WHATSAPPSHARE);
				}

				// save image in storage and share in intent
			}
		});

		imgFacebookShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(gifModel.getImage().contains("http")) {
					new GifDataDownloader() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog.show();
						}

						@Override
						protected void onPostExecute(byte[] bytes) {
							super.onPostExecute(bytes);
							selectedposition = FACEBOOKSHARE;
							// save image in storage  and share in intent
							saveImageForShare(FACEBOOKSHARE, bytes);
						}
					}.execute(gifModel.getImage());
				}else{
					selectedposition = FACEBOOKSHARE;
					saveImageForInternal(FACEBOOKSHARE);
				}
			}
		});

		imgInstagramShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(gifModel.getImage().contains("http")) {
					new GifDataDownloader() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog.show();
						}

						@Override
						protected void onPostExecute(byte[] bytes) {
							super.onPostExecute(bytes);
							selectedposition = INSTAGRAMSHARE;
							// save image in storage and share in intent
							saveImageForShare(INSTAGRAMSHARE, bytes);
						}
					}.execute(gifModel.getImage());
				}else{
					selectedposition = INSTAGRAMSHARE;
					saveImageForInternal(INSTAGRAMSHARE);
				}

			}
		});

		imgTwitterShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {



				if(gifModel.getImage().contains("http")) {
					new GifDataDownloader() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog.show();
						}

						@Override
						protected void onPostExecute(byte[] bytes) {
							super.onPostExecute(bytes);
							selectedposition = TWITTERSHARE;
							// save image in storage and share in intent
							saveImageForShare(TWITTERSHARE, bytes);
						}
					}.execute(gifModel.getImage());
				}else{
					selectedposition = TWITTERSHARE;
					saveImageForInternal(TWITTERSHARE);
				}

			}
		});

		imgMoreShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {



				if(gifModel.getImage().contains("http")) {
					new GifDataDownloader() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog.show();
						}

						@Override
						protected void onPostExecute(byte[] bytes) {
							super.onPostExecute(bytes);
							selectedposition = MORESHARE;
							// save image in storage and share in intent
							saveImageForShare(MORESHARE, bytes);
						}
					}.execute(gifModel.getImage());
				}else{
					selectedposition = MORESHARE;
					saveImageForInternal(MORESHARE);
				}
			}
		});

		// Save button downloads the GIF and writes it to the public folder.
		imgSaveGif.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				saveImageExternal();


			}
		});

		ConnectionDetector detector=new ConnectionDetector(this);
		// Ads are set up only when online and Constant.ADS_STATUS is on; Constant.ADS_TYPE picks
		// the network, and any other value shows no ad.
		if(detector.isConnectingToInternet() && Constant.ADS_STATUS){
			if(Constant.ADS_TYPE.equals("admob")){
				// Exceptions from ad setup are caught so that an ad failure cannot stop the screen
				// from opening.
				try {
					addBannerAds(AdSize.SMART_BANNER);
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}else if(Constant.ADS_TYPE.equals("facebook")){

				try {
					addFBBannerAds();
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow closes the activity rather than navigating to a parent screen.
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);

	}


	/**
	 * Downloads the GIF, then in onPostExecute on the main thread writes the bytes into
	 * Constant.savedGIfFolderName under external storage and records the file in the database.
	 */
	void saveImageExternal(){
		new GifDataDownloader() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog.show();
			}

			@Override
			protected void onPostExecute(byte[] bytes) {
				super.onPostExecute(bytes);
				File folder;

				try {
				// The runtime permission check applies only from API 23; on older versions the
				// permission is granted at install.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (checkPermission()) {
						folder = new File(Environment.getExternalStorageDirectory(),
								Constant.savedGIfFolderName);

						if (!folder.exists()) {
							// mkdirs creates the folder and any missing parent folders on the
							// first save.
							folder.mkdirs();
						}

						// The file name is the text after the last '/', so an image string ending
						// in "/cats/run.gif" gives "run.gif"; with no '/', lastIndexOf returns -1
						// and the whole string is used.
						String FILE_NAME = gifModel.getImage().substring(gifModel.getImage().lastIndexOf('/') + 1);

						final File file_image = new File(folder, FILE_NAME);

						try (FileOutputStream fos = new FileOutputStream(file_image)) {
							fos.write(bytes);
							// The database row stores the id, the source string and the file name.
							helper.addSavedImage(Integer.valueOf(gifModel.getId()), gifModel.getImage(), FILE_NAME);
							Toast.makeText(GifFullActivity.this, "Gif Saved Successfully", Toast.LENGTH_SHORT).show();
						}

					} else {
						// Remembered so that the permission callback calls saveImageExternal again
						// once the user grants access.
						isSaveForExternal = true;
						requestPermission();
					}
				} else {
					folder = new File(Environment.getExternalStorageDirectory(),
							Constant.savedGIfFolderName);

					if (!folder.exists()) {
						folder.mkdirs();
					}

					String FILE_NAME = gifModel.getImage().substring(gifModel.getImage().lastIndexOf('/') + 1);

					final File file_image = new File(folder, FILE_NAME);

					try (FileOutputStream fos = new FileOutputStream(file_image)) {
						fos.write(bytes);
						helper.addSavedImage(Integer.valueOf(gifModel.getId()), gifModel.getImage(), FILE_NAME);
						Toast.makeText(GifFullActivity.this, "Gif Saved Successfully", Toast.LENGTH_SHORT).show();
					}

				}

				}catch (Exception ex){
					ex.printStackTrace();
				}finally {
					// Dismissal sits in finally so it runs on every outcome, including a thrown
					// exception.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}




			}
		}.execute(gifModel.getImage());
	}

	/**
	 * Writes downloaded bytes to the same public folder under the same file-name rule, then hands
	 * a URI for the file to shareGIFImage with the given code.
	 */
	void saveImageForShare(int code, byte bytes[]) {

		try {
		File folder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkPermission()) {
				folder = new File(Environment.getExternalStorageDirectory(),
								Constant.savedGIfFolderName);

				if (!folder.exists()) {
					folder.mkdirs();
				}
				String FILE_NAME = gifModel.getImage().substring(gifModel.getImage().lastIndexOf('/') + 1);
				final File file_image = new File(folder, FILE_NAME);
				try (FileOutputStream fos = new FileOutputStream(file_image)) {
					fos.write(bytes);
					helper.addSavedImage(Integer.valueOf(gifModel.getId()), gifModel.getImage(), FILE_NAME);
				}
				// From API 23 a content URI from FileProvider is shared, with the package name
				// as authority, so a provider must be declared under that authority; a failed
				// download or write throws above, so nothing is shared then.
				shareGIFImage(code, FileProvider.getUriForFile(getApplicationContext(), getPackageName(),
						file_image));


			} else {
				// Without permission nothing is written; the share is redone from
				// onRequestPermissionsResult using selectedposition.
				requestPermission();
			}
		} else {
			folder = new File(Environment.getExternalStorageDirectory(),
							Constant.savedGIfFolderName);

			if (!folder.exists()) {
				folder.mkdirs();
			}
			String FILE_NAME = gifModel.getImage().substring(gifModel.getImage().lastIndexOf('/') + 1);
			final File file_image = new File(folder, FILE_NAME);
			try (FileOutputStream fos = new FileOutputStream(file_image)) {
				fos.write(bytes);
				helper.addSavedImage(Integer.valueOf(gifModel.getId()), gifModel.getImage(), FILE_NAME);
			}finally {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			// Before API 23 a plain file URI is shared.
			shareGIFImage(code, Uri.fromFile(file_image));


		}

		}catch (Exception ex){
			ex.printStackTrace();
		}finally {
			// The outer finally makes sure the dialog closes even when the permission branch
			// returned without writing anything.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Reports whether WRITE_EXTERNAL_STORAGE is currently granted.
	 */
	private boolean checkPermission() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {

			return false;
		}
	}

	private void requestPermission() {
		// When the user has denied the permission before, a long toast explains why it is needed;
		// the request itself is made in both branches with the same code.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				boolean saveForExternal = isSaveForExternal;
				isSaveForExternal = false;
				// An empty grantResults array, which can happen when the request is interrupted,
				// is treated as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.e("value", "Permission Granted, Now you can use local drive .");
					if(saveForExternal){
						saveImageExternal();
					}else if(!gifModel.getImage().contains("http")){
						saveImageForInternal(selectedposition);
					}else{
						// For shares the GIF is downloaded again, without showing the dialog, and
						// passed to saveImageForShare with the remembered target.
						new GifDataDownloader() {
							@Override
							protected void onPostExecute(byte[] bytes) {
								super.onPostExecute(bytes);
								saveImageForShare(selectedposition, bytes);
							}
						}.execute(gifModel.getImage());
					}
				} else {
					Log.e("value", "Permission Denied, You cannot use local drive .");
				}
				break;
		}
	}
	/**
	 * Adds the com.facebook.ads banner into linearAdsBanner only if the container is empty, so
	 * repeated calls do not stack banners.
	 */
	void addFBBannerAds() {

		final LinearLayout linearAdsBanner = findViewById(R.id.linearAdsBanner);

		ConnectionDetector connectionDetector = new ConnectionDetector(this);

		if (connectionDetector.isConnectingToInternet()) {
			linearAdsBanner.setVisibility(View.VISIBLE);
			if (linearAdsBanner.getChildCount() <= 0) {
				adView = new AdView(this, Constant.ADS_FACEBOOK_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
				linearAdsBanner.addView(adView);

				adView.loadAd();


				// A load error hides the whole banner container.
				adView.setAdListener(new AdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						// Ad error callback
						linearAdsBanner.setVisibility(View.GONE);

					}

					@Override
					public void onAdLoaded(Ad ad) {
						// Ad loaded callback
					}

					@Override
					public void onAdClicked(Ad ad) {
						// Ad clicked callback
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						// Ad impression logged callback
					}
				});
			}
		} else {
			linearAdsBanner.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds an AdMob banner of the given size; the container is cleared first, so the child-count
	 * check always passes and each call replaces the previous banner.
	 */
	void addBannerAds(final AdSize adSize) {

		final LinearLayout linearAdsBanner = findViewById(R.id.linearAdsBanner);

		ConnectionDetector connectionDetector = new ConnectionDetector(this);
		if (connectionDetector.isConnectingToInternet()) {

			linearAdsBanner.removeAllViews();

			linearAdsBanner.setVisibility(View.VISIBLE);


			if (linearAdsBanner.getChildCount() <= 0) {

			mAdView = new com.google.android.gms.ads.AdView(this);
			mAdView.setAdSize(adSize);
			mAdView.setAdUnitId(Constant.ADS_ADMOB_BANNER_ID);
			AdRequest adRequest = new AdRequest.Builder().build();
			linearAdsBanner.addView(mAdView);
			mAdView.loadAd(adRequest);
			mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int i) {

					// retry once with a plain banner size
					if (errorInLoadAds) {
						linearAdsBanner.setVisibility(View.GONE);
						addBannerAds(AdSize.BANNER);
						errorInLoadAds = false;
					}
					super.onAdFailedToLoad(i);
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}

				@Override
				public void onAdClicked() {
					super.onAdClicked();
				}

				@Override
				public void onAdImpression() {
					super.onAdImpression();
				}
			});
			}


		} else {
			linearAdsBanner.setVisibility(View.GONE);

		}
	}

	@Override
	protected void onPause() {

		// Ad views are paused, resumed and destroyed along with the activity so they stop working
		// in the background and release their resources.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}

	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		if(adView!=null){
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Builds an ACTION_SEND intent with type image/gif and the URI as EXTRA_STREAM; codes 0 to 3
	 * restrict it to one app package, MORESHARE leaves the target open, and any other code does
	 * nothing.
	 */
	void shareGIFImage(int code, Uri uri) {
		if (code == WHATSAPPSHARE) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/gif");
			shareIntent.setPackage("com.whatsapp");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			try {
				startActivity(shareIntent);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(GifFullActivity.this, "Whatsapp have not been installed.",
						Toast.LENGTH_SHORT).show();
			}

		} else if (code == FACEBOOKSHARE) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/gif");
			shareIntent.setPackage("com.facebook.katana");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			try {
				startActivity(shareIntent);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(GifFullActivity.this, "Facebook have not been installed.",
						Toast.LENGTH_SHORT).show();
			}

		}else if (code == TWITTERSHARE) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/gif");
			shareIntent.setPackage("com.twitter.android");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			try {
				startActivity(shareIntent);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(GifFullActivity.this, "Twitter have not been installed.",
						Toast.LENGTH_SHORT).show();
			}

		}else if (code == INSTAGRAMSHARE) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/gif");
			shareIntent.setPackage("com.instagram.android");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			try {
				startActivity(shareIntent);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(GifFullActivity.this, "Instagram have not been installed.",
						Toast.LENGTH_SHORT).show();
			}

		}else if (code == MORESHARE) {
			// No package is set here, so the system picks among all apps that accept image/gif.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/gif");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			try {
				startActivity(shareIntent);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(GifFullActivity.this, "Sharing Gif Not Supported by an app",
						Toast.LENGTH_SHORT).show();
			}

		}

	}


	/**
	 * The image string is a local path in this case, so the existing file is shared in place
	 * without being copied.
	 */
	void saveImageForInternal(int code) {

		try {
			File file;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (checkPermission()) {
					file = new File(gifModel.getImage());
					shareGIFImage(code, FileProvider.getUriForFile(getApplicationContext(), getPackageName(),
							file));
				} else {
					// Without permission only the request is made; nothing is shared in this call.
					requestPermission();
				}
			} else {
				file = new File(gifModel.getImage());
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				shareGIFImage(code, Uri.fromFile(file));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The dialog is closed here whatever branch ran, including after an exception.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}
}
