/*
 * Runs the barcode scanning screen. The camera view decodes a fixed set of formats, and each
 * decoded or typed code becomes a product request sent with the current location. Product and
 * login results arrive through two injected sources that are connected to their handlers in
 * onResume. The product handler branches on the product's status: it shows a not-in-database
 * error, asks for another scan, or fills and reveals the info panel. The login handler swaps menu
 * items and stores the user. The flags isHidden, isErrorHidden, isFlash and wasError, plus the
 * stored codes, are saved with the instance state; they decide whether the camera runs and which
 * panel is re-shown after the pull view is measured.
 */
package eu.inloop.confirme.ui.scan;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.RevealColorView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldavel.fun.Action;
import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.source.Source;
import com.seldavel.goodrx.task.TaskRunner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

import eu.dm7.barcodescanner.ZXingScannerView;
import eu.inloop.confirme.App;
import eu.inloop.confirme.R;
import eu.inloop.confirme.data.repository.ProductRepository;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.location.LocationHandler;
import eu.inloop.confirme.model.Location;
import eu.inloop.confirme.model.Product;
import eu.inloop.confirme.model.User;
import eu.inloop.confirme.tasks.GetProduct;
import eu.inloop.confirme.tasks.LogoutTask;
import eu.inloop.confirme.ui.DialogFactory;
import eu.inloop.confirme.ui.RxActivity;
import eu.inloop.confirme.ui.login.LoginActivity;
import eu.inloop.confirme.ui.login.WebViewActivity;
import eu.inloop.confirme.utils.AnimationUtils;
import eu.inloop.confirme.utils.Utils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Named;

import rx.functions.Action1;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScanActivity extends RxActivity implements ZXingScannerView.ResultHandler {

		@Inject LocationHandler locationHandler;

		@Inject UserRepository userRepository;

		/**
		 * noSound accompanies the replayed not-in-database error and yesSound accompanies the
		 * result animation.
		 */
		@Inject @Named("NoSound") MediaPlayer noSound;
		@Inject @Named("YesSound") MediaPlayer yesSound;

		@Inject TaskRunner taskRunner;

		@InjectView(R.id.scanner) ZXingScannerView scannerView;

		@InjectView(R.id.toolbar) Toolbar toolbar;

		@Inject ProductRepository productRepository;

		@InjectView(R.id.pull_view) View pullView;
		@InjectView(R.id.info_layout)
		ViewGroup infoLayout;
		@InjectView(R.id.action_button) FloatingActionButton actionButton;

		@InjectView(R.id.reveal) RevealColorView reveal;

		@InjectView(R.id.name) TextView nameView;
		@InjectView(R.id.date_added) TextView dateView;

		@InjectView(R.id.logo_manufacturer) ImageView manufacturerLogo;

		@InjectView(R.id.manufacturer) TextView manufacturerView;
		@InjectView(R.id.manufacturer_state) TextView manufacturerState;

		@InjectView(R.id.distributor_company_name) TextView distributorCompanyName;
		@InjectView(R.id.distributor_state) TextView distributorState;
		@InjectView(R.id.distributor_adress) TextView distributorAdress;
		@InjectView(R.id.reseller_name) TextView resellerName;

		/**
		 * Links for the three company names, copied from the product in showFullProduct. A
		 * non-null value both styles the name as a link and lets a click on it open the browser.
		 */
		private String manufacturerUrl;
		private String resellerUrl;
		private String distributorUrl;

		@InjectView(R.id.not_original_product_group) ViewGroup notInDatabaseGroup;
		@InjectView(R.id.not_original_product_indicator) View notInDatabaseIndicator;
		@InjectView(R.id.original_product_group) View productInDatabaseIndicator;
		@InjectView(R.id.companies_info_view) View companiesInfoView;

		@Inject DialogFactory dialogFactory;

		@Inject Source<Maybe<User>> loginResult;

		@Inject Source<Maybe<Product>> scanResult;

		/**
		 * True while no product result panel is shown. Scans are handled only in that state, and
		 * showResult uses the flag to choose between animating and jumping to the final layout.
		 */
		private boolean isHidden = true;
		/**
		 * False while the not-in-database error is on screen; onResume and the measure callback
		 * use it to restore that error without animation.
		 */
		private boolean isErrorHidden = true;
		private boolean isFlash = false;
		/**
		 * Set when the login reminder was opened for an error, so a later successful login replays
		 * the error through checkIfWasError.
		 */
		private boolean wasError = false;

		@Inject GetProduct getProductTask;

		@Inject LogoutTask logoutTask;

		/**
		 * Latest login state, set by onLoginResponse. The product handler, the sound methods and
		 * sendProductRequest all read it.
		 */
		private Maybe<User> userMaybe;

		/**
		 * Bundle key for isHidden; the keys below pair with the other saved fields.
		 */
		private static final String TAG_SCANNED = "hidden";

		private static final String TAG_EAN = "ean";

		private static final String TAG_SN = "sn";

		private static final String TAG_FLASH = "flash";

		private static final String TAG_ERROR = "errorHidden";

		private static final String TAG_WAS_ERROR = "wasError";

		/**
		 * The flag is stored before the dialog opens so the login result handler can act on it
		 * later.
		 */
		public void showLoginRemindDialog(boolean wasError) {
				this.wasError = wasError;
				dialogFactory.showLoginRemindDialog(this, loginDialogCallback);
		}

		private void setInfoLayoutGone() {
				infoLayout.setVisibility(View.GONE);
		}

		private void setInfoLayoutVisible() {
				infoLayout.setVisibility(View.VISIBLE);
		}

		private static final String TAG_KILLED = "killed";
		/**
		 * eanCode is the first code of a pair and snCode is the code sent with it. Both are
		 * updated by sendProductRequest and by the status branches of the product handler.
		 */
		private String eanCode;
		private String snCode;
		private String userMail;
		/**
		 * Pull view height minus the info bar height. It is filled in once the pull view is
		 * measured and used as the collapsed translation.
		 */
		private float infoLayoutHeight;
		private Menu menu;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				// Flags and codes are restored before any view work, so onResume and the measure
				// callback see the saved state.
				if (savedInstanceState != null) {
						isHidden = savedInstanceState.getBoolean(TAG_SCANNED);
						eanCode = savedInstanceState.getString(TAG_EAN);
						snCode = savedInstanceState.getString(TAG_SN);
						isFlash = savedInstanceState.getBoolean(TAG_FLASH);
						isErrorHidden = savedInstanceState.getBoolean(TAG_ERROR);
						wasError = savedInstanceState.getBoolean(TAG_WAS_ERROR);
				}
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_scan);
				// Views are bound before waitForMeasure and setUpToolBar, because both read bound
				// fields.
				ButterKnife.inject(this);
				Utils.waitForMeasure(pullView, callback);
				setUpToolBar();

				// Injection runs after the views are bound; locationHandler is usable only from
				// this point on.
				App.component(this).inject(this);
				locationHandler.onCreate();
		}

		@Override
		protected void onStart() {
				super.onStart();
				locationHandler.onStart();
		}

		@Override
		protected void onStop() {
				locationHandler.onStop();
				super.onStop();
		}

		@Override
		protected void onPause() {
				// Camera and autofocus stop while the screen is in the background, and pending
				// task callbacks are released.
				super.onPause();
				scannerView.stopAutoFocus();
				scannerView.stopCamera();
				taskRunner.releaseAllCallbacks();
		}

		@Override
		protected void onResume() {
				super.onResume();
				// The camera is started on every resume. If a result was showing, it is stopped
				// again at once, and a visible error is restored without animation.
				scannerView.setFormats(Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13,
								BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.PDF_417));
				scannerView.setResultHandler(this);
				scannerView.startCamera();
				setAutoFocus();
				if (!isHidden) {
						scannerView.stopCamera();
				}
				if (!isErrorHidden) {
						stopCamera();
						showErrorWithoutAnimation();
				}

				scannerView.setFlash(isFlash);
				// Each source is connected to its handler here, so login states reach
				// onLoginResponse and products reach onProductChanged.
				bind(loginResult, onLoginResponse);
				bind(scanResult, onProductChanged);
		}

		/**
		 * Replays the not-in-database error that showLoginRemindDialog(true) deferred, once a user
		 * is logged in. animateNotInDatabaseError clears wasError, so the replay happens only
		 * once.
		 */
		private void checkIfWasError() {
				if (wasError) {
						stopCamera();
						animateNotInDatabaseError();
						removeProductData();
						noSound.start();
				}
		}

		public void removeProductData() {
				productRepository.removeProductData();
		}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
				// Mirrors the keys read in onCreate; TAG_KILLED is added only while no result is
				// shown.
				outState.putBoolean(TAG_SCANNED, isHidden);
				outState.putString(TAG_EAN, this.eanCode);
				outState.putString(TAG_SN, this.snCode);
				outState.putBoolean(TAG_FLASH, isFlash);
				outState.putBoolean(TAG_ERROR, isErrorHidden);
				outState.putBoolean(TAG_WAS_ERROR, wasError);
				if (isHidden) {
						outState.putBoolean(TAG_KILLED, true);
				}
				super.onSaveInstanceState(outState);
		}

		/**
		 * Example: a measured pull view of 900 px with a 120 px info bar gives 780, the distance
		 * the pull view is pushed down when collapsed.
		 */
		private float getInfoLayoutHeight(int pullLayoutHeight) {
				float infoBarHeight = Utils.getInfoBarHeight(getApplicationContext());
				return pullLayoutHeight - infoBarHeight;
		}

		/**
		 * Flashes the reveal view pink from its centre over 340 ms. After 2000 ms it hides the
		 * view back with blue and clears the stored product data.
		 */
		public void animateError() {
				reveal.reveal((int) (reveal.getX() + reveal.getWidth() / 2),
								(int) (reveal.getY() + reveal.getHeight() / 2), getResources().getColor(R.color.pink),
								reveal.getHeight() / 2, 340, null);

				reveal.postDelayed(new Runnable() {
						@Override public void run() {
								reveal.hide((int) (reveal.getX() + reveal.getWidth() / 2),
												(int) (reveal.getY() + reveal.getHeight() / 2), getResources().getColor(R.color.blue), 0,
												340, null);
								removeProductData();
						}
				}, 2000);
		}

		/**
		 * Puts every panel in its collapsed state. The pull view and companies bar are pushed down
		 * by their offsets, and the indicators and action button are scaled to zero; the show
		 * methods undo this.
		 */
		private void resetLayouts() {
				pullView.setTranslationY(infoLayoutHeight);
				companiesInfoView.setTranslationY(Utils.getCompaniesInfoBarHeight(this));
				productInDatabaseIndicator.setScaleX(0f);
				productInDatabaseIndicator.setScaleY(0f);
				notInDatabaseIndicator.setScaleX(0f);
				notInDatabaseIndicator.setScaleY(0f);
				actionButton.setScaleX(0f);
				actionButton.setScaleY(0f);
		}

		private void setUpToolBar() {
				toolbar.setLogo(R.drawable.confirme_logo);
				toolbar.setTitle("");
				toolbar.inflateMenu(R.menu.menu_scan);
				menu = toolbar.getMenu();

				toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
						@Override public boolean onMenuItemClick(MenuItem item) {

								// Defaults to handled; only ids not matched below report false.
								boolean handled = true;

								switch (item.getItemId()) {
										case R.id.action_login:

												Intent intent = new Intent(ScanActivity.this, LoginActivity.class);
												startActivity(intent);

												break;
										case R.id.action_logout:

												taskRunner.run(logoutTask, TaskCallbacks.logoutState(ScanActivity.this));

												break;
										// Toggles the torch and copies the resulting state into
										// isFlash, so the state is saved with the instance and
										// re-applied in onResume.
										case R.id.flashlight:
												if (!scannerView.getFlash()) {
														scannerView.setFlash(true);
												} else {
														scannerView.setFlash(false);
												}

												isFlash = scannerView.getFlash();

												break;
										case R.id.change_pwd:
												Intent intentChange = new Intent(ScanActivity.this, WebViewActivity.class);
												intentChange.putExtra(WebViewActivity.TAG_URL, WebViewActivity.TAG_CHANGE);
												// userMail is empty when logged out and is set by
												// onLoginResponse.
												intentChange.putExtra(WebViewActivity.TAG_EMAIL, userMail);
												startActivity(intentChange);
												break;
										case R.id.insert_barcode:
												stopCamera();
												showBarcodeInputDialog();
												break;
										case R.id.about_application:
												// Decoding is paused while the info dialog is open;
												// infoDialogCallback restores the preview callback
												// when the dialog is cancelled.
												scannerView.setNullPreviewCallback();
												dialogFactory.showInfoDialog(ScanActivity.this, infoDialogCallback);
												break;
										default:
												handled = false;
								}
								return handled;
						}
				});
		}

		/**
		 * Wraps the base context through Calligraphy so its font handling applies to this
		 * activity's views.
		 */
		@Override protected void attachBaseContext(Context newBase) {
				super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
		}

		private void showBarcodeInputDialog() {
				scannerView.stopCamera();
				dialogFactory.showBarcodeInputDialog(this, dialogInputCallback);
		}

		private void animateResult() {
				playYesSound();
				AnimationUtils.animateResult(pullView, actionButton, infoLayout, productInDatabaseIndicator, this);
		}

		/**
		 * Stops the camera, then animates the panel in only if none was shown; a second result
		 * just snaps to the final layout. Clearing isHidden makes handleResult ignore further
		 * scans.
		 */
		private void showResult() {
				stopCamera();
				if (isHidden) {
						animateResult();
				}
				else {
						showResultWithoutAnimation();
				}
				isHidden = false;
		}

		private void stopCamera() {
				scannerView.stopCamera();
		}

		public void startCamera() {
				scannerView.startCamera();
		}

		private void showResultWithoutAnimation() {
				productInDatabaseIndicator.setScaleX(1f);
				productInDatabaseIndicator.setScaleY(1f);
				pullView.setTranslationY(0);
				actionButton.setScaleX(1f);
				actionButton.setScaleY(1f);
		}

		/**
		 * Reaches the same end state as animateNotInDatabaseError, with the action button lifted
		 * by the same offset. It is used when restoring.
		 */
		private void showErrorWithoutAnimation() {
				setErrorFloatingButtonColor();
				companiesInfoView.setTranslationY(0);
				notInDatabaseIndicator.setScaleX(1f);
				notInDatabaseIndicator.setScaleY(1f);
				actionButton.setTranslationY(infoLayoutHeight - Utils.getCompaniesInfoBarHeight(this));
				actionButton.setScaleX(1f);
				actionButton.setScaleY(1f);
		}

		private void setErrorFloatingButtonColor() {
				actionButton.setColorNormal(getResources().getColor(R.color.red));
				actionButton.setColorPressed(getResources().getColor(R.color.red_pressed));
		}

		/**
		 * The flag is set before animating, so a second call while the animation runs does
		 * nothing.
		 */
		private void animateHideNotHidden() {
				if (!isHidden) {
						isHidden = true;
						AnimationUtils.animateHideNotHidden(productInDatabaseIndicator, pullView, actionButton, infoLayoutHeight);
				}
		}

		/**
		 * On Lollipop and later, autofocus is enabled 300 ms later on the main looper; older
		 * versions turn it on at once.
		 */
		private void setAutoFocus() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						setAutoFocusDelayed();
				} else {
						scannerView.setAutoFocus(true);
				}
		}

		/**
		 * Called with user.isSocial(); the password item is shown only for non-social accounts.
		 */
		private void setLogoutMenu(boolean isSocial) {
				menu.findItem(R.id.action_login).setVisible(false);
				menu.findItem(R.id.action_logout).setVisible(true);
				if (!isSocial) {
						menu.findItem(R.id.change_pwd).setVisible(true);
				}
		}

		private void setLoginMenu() {
				menu.findItem(R.id.action_login).setVisible(true);
				menu.findItem(R.id.action_logout).setVisible(false);
				menu.findItem(R.id.change_pwd).setVisible(false);
		}

		/**
		 * URLs are stored before the setters run, because setEanData and setSnData style a name as
		 * a link only when its URL is non-null. setDefaultTextColor first undoes any blue left
		 * over from an earlier product.
		 */
		private void showFullProduct(Product product) {
				manufacturerUrl = product.manufacturer.url;
				distributorUrl = product.distributor.url;
				resellerUrl = product.reseller.url;
				setDefaultTextColor();
				setInfoLayoutVisible();
				setEanData(product);
				setSnData(product);
				showResult();
		}

		private void setDefaultTextColor() {
				distributorCompanyName.setTextColor(getApplicationContext().getResources().getColor(R.color.flat_normal_text));
				resellerName.setTextColor(getApplicationContext().getResources().getColor(R.color.flat_normal_text));
				manufacturerView.setTextColor(getApplicationContext().getResources().getColor(R.color.flat_normal_text));
		}

		private void setEanData(Product product) {
				nameView.setText(product.name);
				SpannableString text = new SpannableString(product.manufacturer.name);
				if (manufacturerUrl != null) {
						manufacturerView.setTextColor(getApplicationContext().getResources().getColor(R.color.blue));
						text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
				}
				manufacturerView.setText(text);
				dateView.setText(product.dateAdded);
				manufacturerState.setText(product.manufacturer.country);
				// A target height of 0 lets Picasso scale the logo to 120 px wide while keeping
				// its aspect ratio.
				Picasso.with(this).load(product.manufacturer.logoUrl).resize(120, 0).into(manufacturerLogo);
		}

		private void setSnData(Product product) {
				nameView.setText(product.name);
				// Without a distributor address, the distributor and reseller views keep their
				// previous text.
				if (product.distributor != null && product.distributor.adress != null) {
						distributorState.setText(product.distributor.adress.country);
						distributorAdress.setText(product.distributor.adress.street + " " + product.distributor.adress.city);
						SpannableString text = new SpannableString(product.distributor.name);
						if (distributorUrl != null) {
								distributorCompanyName.setTextColor(getApplicationContext().getResources().getColor(R.color.blue));
								text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
						}
						distributorCompanyName.setText(text);
						SpannableString textReseller = new SpannableString(product.reseller.name);
						if (resellerUrl != null) {
								resellerName.setTextColor(getApplicationContext().getResources().getColor(R.color.blue));
								textReseller.setSpan(new UnderlineSpan(), 0, textReseller.length(), 0);
						}
						resellerName.setText(textReseller);
				}
		}

		/**
		 * Called for each product emission. An empty value resets the screen to scanning. A value
		 * is acted on only when a user is logged in; otherwise the login reminder opens.
		 */
		private final Action1<Maybe<Product>> onProductChanged = new Action1<Maybe<Product>>() {
				@Override public void call(Maybe<Product> productMaybe) {

						if (productMaybe.isNot()) {
							maybeNot();
						}

						productMaybe.ifValue(new Action<Product>() {
								@Override public void apply(final Product product) {

										userMaybe.ifValue(new Action<User>() {
												@Override public void apply(User user) {

														// Status 0 shows the not-in-database error and
														// clears the data. Status 1 keeps the barcode as
														// eanCode and asks for the next scan. Status 2 drops
														// eanCode and asks to scan again. Status 3 clears
														// both codes and shows the full product. Other
														// values do nothing, and the dialogs open only while
														// no result is shown.
														switch (product.status) {
																case 0:
																		animateNotInDatabaseError();
																		removeProductData();
																		break;
																case 1:
																		setInfoLayoutGone();
																		snCode = null;
																		eanCode = product.barcode;
																		if (isHidden) {
																				showSnDialog(product);
																		}
																		break;
																case 2:
																		setInfoLayoutGone();
																		eanCode = null;
																		if (isHidden) {
																				showScanAgainDialog();
																		}
																		break;
																case 3:
																		clearCodes();
																		showFullProduct(product);
																		break;
														}
												}
										});
										// The reminder opens with wasError false, so a later login
										// does not replay an error.
										if (userMaybe.isNot()) {
												showLoginRemindDialog(false);
										}
								}
						});
				}
		};

		/**
		 * Returns to scanning: hides a shown result, forgets both codes, shows the scanning text,
		 * and re-arms decoding and autofocus.
		 */
		public void maybeNot() {
			animateHideNotHidden();
			clearCodes();
			nameView.setText(R.string.scannerScaning);
			scannerView.setCameraPreviewCallback();
			setAutoFocus();
		}

		/**
		 * Updates the menu only when it exists and stores the mail, which is empty when logged
		 * out. It replays a pending error after a login, and stores the state last so the product
		 * handler sees it.
		 */
		private final Action1<Maybe<User>> onLoginResponse = new Action1<Maybe<User>>() {
				@Override
				public void call(Maybe<User> userMaybe) {

						userMaybe.ifValue(new Action<User>() {
								@Override
								public void apply(User user) {
										if (menu != null) {
												setLogoutMenu(user.isSocial());
										}
										userMail = user.getMail();
										checkIfWasError();
								}
						});

						if (userMaybe.isNot()) {
								if (menu != null) {
										setLoginMenu();
								}
								userMail = "";
						}

						ScanActivity.this.userMaybe = userMaybe;
				}
		};

		public void showErrorToast() {
				Toast.makeText(getApplicationContext(), R.string.requestError, Toast.LENGTH_SHORT).show();
		}

		/**
		 * Both sounds play only for a logged-in user.
		 */
		public void playNoSound() {
				if (!userMaybe.isNot()) {
						noSound.start();
				}
		}

		public void playYesSound() {
				if (!userMaybe.isNot()) {
						yesSound.start();
				}
		}

		/**
		 * Each company name opens its URL only when one was stored, the same condition that styled
		 * it as a link.
		 */
		@OnClick(R.id.manufacturer)
		void onManufacturerUrlClicked() {
				if (manufacturerUrl != null) {
						startBrowser(manufacturerUrl);
				}
		}

		@OnClick(R.id.distributor_company_name)
		void onDistributorUrlClicked() {
				if (distributorUrl != null) {
						startBrowser(distributorUrl);
				}
		}

		@OnClick(R.id.reseller_name)
		void onResellerUrlClicked() {
				if (resellerUrl != null) {
						startBrowser(resellerUrl);
				}
		}

		@OnClick(R.id.scanner) void autoFocus() {
				setAutoFocus();
				scannerView.setCameraPreviewCallback();
		}

		/**
		 * Clears the product data, hides a visible error and resets both error flags. It then
		 * restarts the camera after 700 ms whether or not an error was shown.
		 */
		@OnClick(R.id.action_button) public void onClick(View view) {
				removeProductData();
				if (!isErrorHidden) {
						AnimationUtils.animateHideError(notInDatabaseIndicator, actionButton, companiesInfoView, pullView, Utils.getCompaniesInfoBarHeight(this), infoLayoutHeight);
						isErrorHidden = true;
						wasError = false;
				}
				new Handler().postDelayed(new Runnable() {
						@Override public void run() {
								scannerView.startCamera();
						}
				}, 700);
		}

		@OnClick(R.id.companies_info_button)
		public void companiesInfo(View view) {
				startBrowser(getResources().getString(R.string.brands_url));
		}

		/**
		 * Hands the URL to whatever activity can view it, through an ACTION_VIEW intent.
		 */
		private void startBrowser(CharSequence url) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url.toString()));
				startActivity(i);
		}

		@Override
		public void handleResult(Result result) {
				// Acts only while no result is shown. Stopping the camera halts further decoding
				// until something restarts it.
				if (isHidden) {
						scannerView.stopCamera();
						sendProductRequest(result.getText());
				}
		}

		/**
		 * Trace from empty codes: scanning A stores eanCode A, sends (A, null), then sets snCode
		 * to A. Scanning B next counts as new, so snCode becomes B and (A, B) is sent. Rescanning
		 * A matches a stored code, so snCode is cleared, (A, null) is sent, and snCode is set back
		 * to A.
		 */
		private void sendProductRequest(String result) {
				Location location = locationHandler.getLocation();
				String barcode = result;
				// A new code scanned after an EAN is sent as the serial number together with the stored EAN.
				if (!barcode.equals(eanCode) && !barcode.equals(snCode)) {
						if (eanCode != null) {
								snCode = barcode;
								barcode = eanCode;
						}
						else {
								eanCode = barcode;
						}
				} else {
						snCode = null;
				}
				// Latitude and longitude go with every request, and the callback is told whether
				// the user is logged out.
				taskRunner.run(getProductTask.withParams(barcode, snCode, location.getLat(), location.getLon()),
								TaskCallbacks.getResultState(this, nameView, userMaybe.isNot()));

				// After a first or repeated code, snCode holds that code, so an identical rescan
				// is treated as a repeat.
				if (snCode == null) {
						snCode = result;
				}
		}

		public void showScanDialog() {
				dialogFactory.showScanDialog(this);
		}

		public void cancelMessageDialog() {
				dialogFactory.cancelMessageDialog();
		}

		/**
		 * Typed codes take the same path as scanned ones. Cancelling restarts the camera that
		 * showBarcodeInputDialog stopped.
		 */
		private final DialogFactory.DialogInputCallback dialogInputCallback = new DialogFactory.DialogInputCallback() {

				@Override public void onConfirmation(String value) {
						sendProductRequest(value);
				}

				@Override public void onNegative() {
						scannerView.startCamera();
				}
		};

		private final DialogFactory.InfoDialogCallback infoDialogCallback = new DialogFactory.InfoDialogCallback() {
				@Override public void onCancelled() {
						scannerView.setCameraPreviewCallback();
				}
		};

		/**
		 * Cancelling the reminder discards the pending codes and data and resumes scanning.
		 */
		private final DialogFactory.LoginDialogCallback loginDialogCallback = new DialogFactory.LoginDialogCallback() {
				@Override public void onConfirmed() {
						Intent intent = new Intent(ScanActivity.this, LoginActivity.class);
						ScanActivity.this.startActivity(intent);
				}

				@Override public void onCancelled() {
						clearCodes();
						removeProductData();
						startCamera();
				}
		};

		private void setAutoFocusDelayed() {
				new Handler(getMainLooper()).postDelayed(new Runnable() {
						@Override public void run() {
								scannerView.setAutoFocus(true);
						}
				}, 300);
		}

		/**
		 * The camera stays stopped until a button is pressed. Scan restarts it and keeps eanCode,
		 * so the next code is paired with it. Cancel discards the data and codes, and the manual
		 * button opens the input dialog.
		 */
		private void showSnDialog(Product product) {
				stopCamera();
				new MaterialDialog.Builder(this).title(getString(R.string.dialog_scan_again_title))
								.content(getString(R.string.scan_sn_dialog_message) + getString(R.string.scanned_code) + product.barcode)
								.positiveText(getString(R.string.scan))
								.negativeText(getString(R.string.cancel))
								.neutralText(getString(R.string.manual_insert))
								.callback(new MaterialDialog.ButtonCallback() {
										@Override public void onNeutral(MaterialDialog dialog) {
												showBarcodeInputDialog();
										}

										@Override public void onPositive(MaterialDialog dialog) {
												startCamera();
										}

										@Override public void onNegative(MaterialDialog dialog) {
												productRepository.removeProductData();
												clearCodes();
												startCamera();
										}
								})
								.show();
		}

		public void clearCodes() {
				snCode = null;
				eanCode = null;
		}

		/**
		 * Behaves like showSnDialog, except that Scan also collapses the layouts before the camera
		 * restarts.
		 */
		private void showScanAgainDialog() {
				stopCamera();
				new MaterialDialog.Builder(this).title(getString(R.string.dialog_scan_ean_title))
								.content(getString(R.string.dialog_scan_again_message))
								.positiveText(getString(R.string.scan))
								.negativeText(getString(R.string.cancel))
								.neutralText(getString(R.string.manual_insert))
								.callback(new MaterialDialog.ButtonCallback() {
										@Override public void onNegative(MaterialDialog dialog) {
												productRepository.removeProductData();
												clearCodes();
												startCamera();
										}

										@Override public void onPositive(MaterialDialog dialog) {
												resetLayouts();
												startCamera();
										}

										@Override public void onNeutral(MaterialDialog dialog) {
												showBarcodeInputDialog();
										}
								})
								.show();
		}

		/**
		 * The action button's offset is the pull offset minus the companies bar height, e.g.
		 * 780 − 200 = 580. The error now shows, so wasError is cleared.
		 */
		public void animateNotInDatabaseError() {
				float actionButtonTranslationY = infoLayoutHeight - Utils.getCompaniesInfoBarHeight(this);
				AnimationUtils.animateNotInDatabaseError(notInDatabaseIndicator, actionButton, companiesInfoView, pullView, actionButtonTranslationY, this, infoLayoutHeight);
				isErrorHidden = false;
				wasError = false;
		}

		/**
		 * Runs once the pull view has a size. It computes infoLayoutHeight, collapses everything,
		 * then re-shows whichever panel the restored flags say was visible; the two checks exclude
		 * each other.
		 */
		private final Utils.OnMeasuredCallback callback = new Utils.OnMeasuredCallback() {
				@Override
				public void onMeasured(View view, int width, int height) {
						infoLayoutHeight = getInfoLayoutHeight(height);
						resetLayouts();
						if (isHidden && !isErrorHidden) {
								showErrorWithoutAnimation();
						}
						if (!isHidden && isErrorHidden) {
								showResultWithoutAnimation();
						}
				}
		};
}
