/*
 * Choreographs ViewPropertyAnimator animations that show and hide the scan result panels. The two
 * show methods recolour the floating action button (green for a result, red for a product not in
 * the database) and pop the button and indicator to full scale with an overshoot. The two hide
 * methods shrink them to zero and slide the pull view and companies layout to offsets the caller
 * passes in. Each view's animator keeps its duration, delay and interpolator between animate()
 * calls, which is why delays are reset to 0 explicitly.
 */
package eu.inloop.confirme.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.melnykov.fab.FloatingActionButton;

import eu.inloop.confirme.R;

public class AnimationUtils {

	public static void animateResult(View pullView, FloatingActionButton actionButton,
									 ViewGroup infoLayout, View indicator, Context context) {
		// The pull view slides to its resting place over 300 ms. The button and indicator wait 600
		// ms, so they pop in only after the slide has finished.
		pullView.animate()
				.translationY(0)
				.setDuration(300)
				.setStartDelay(0)
				.setInterpolator(new DecelerateInterpolator(1.5f));

		actionButton.setColorNormal(context.getResources().getColor(R.color.green));
		actionButton.setColorPressed(context.getResources().getColor(R.color.green_pressed));
		
		//vertical
		actionButton.setTranslationY(0);
		// This scale-in sets no duration, so it reuses whatever duration the button's animator
		// last had. For example, after animateHideNotHidden it is 500 ms.
		actionButton.animate()
				.scaleX(1)
				.scaleY(1)
				.setStartDelay(600)
				.setInterpolator(new OvershootInterpolator());

		indicator.animate()
				.scaleX(1)
				.scaleY(1)
				.setStartDelay(600)
				.setInterpolator(new OvershootInterpolator());

		Utils.animateViewGroup(infoLayout);
	}

	public static void animateNotInDatabaseError(View indicator, FloatingActionButton actionButton,
												 View companiesInfoLayout, View pullView,
												 float actionButtonTranslationY, Context context, float pullViewTranslationY) {
		// Timeline: the pull view retracts from 0 ms over 200 ms, the companies layout slides in
		// from 200 ms, the indicator pops at 300 ms and the button at 400 ms.
		companiesInfoLayout.animate()
				.translationY(0)
				.setDuration(300)
				.setStartDelay(200)
				.setInterpolator(new DecelerateInterpolator(1.5f));

		actionButton.setColorNormal(context.getResources().getColor(R.color.red));
		actionButton.setColorPressed(context.getResources().getColor(R.color.red_pressed));
		
		//vertical
		actionButton.setTranslationY(actionButtonTranslationY);
		actionButton.animate()
				.scaleX(1)
				.scaleY(1)
				.setStartDelay(400)
				.setInterpolator(new OvershootInterpolator());

		indicator.animate()
				.scaleX(1)
				.scaleY(1)
				.setStartDelay(300)
				.setInterpolator(new OvershootInterpolator());
				
		pullView.animate()
				.translationY(pullViewTranslationY)
				.setDuration(200)
				.setStartDelay(0)
				.setInterpolator(new AccelerateInterpolator(1.5f));
	}

	/**
	 * The button shrinks over 500 ms, and the pull view starts moving only at 500 ms, once the
	 * button has gone.
	 */
	public static void animateHideNotHidden(View indicator, View pullView, View actionButton, float pullViewTranslationY) {
		actionButton.animate()
				.scaleX(0)
				.scaleY(0)
				.setDuration(500)
				.setStartDelay(0)
				.setInterpolator(new AccelerateInterpolator());

		pullView.animate()
				.translationY(pullViewTranslationY)
				.setDuration(300)
				.setStartDelay(500)
				.setInterpolator(new DecelerateInterpolator(1.5f));

		//TODO: ak bude cas vyriesit sematicky, nie len vizualne
		indicator.animate()
				.scaleX(0)
				.scaleY(0)
				.setDuration(300)
				.setStartDelay(0)
				.setInterpolator(new OvershootInterpolator());
	}




	/**
	 * The button, indicator and companies layout all start at once. The pull view waits 300 ms,
	 * until the companies layout's 300 ms slide has ended.
	 */
	public static void animateHideError(View indicator, View actionButton, View companiesInfoLayout,
										View pullView, float companiesInfoTranslationY, float pullViewTranslationY) {
		actionButton.animate()
				.scaleX(0)
				.scaleY(0)
				.setDuration(500)
				.setStartDelay(0)
				.setInterpolator(new AccelerateInterpolator());

		//TODO: ak bude cas vyriesit sematicky, nie len vizualne
		indicator.animate()
				.scaleX(0)
				.scaleY(0)
				.setDuration(300)
				.setStartDelay(0)
				.setInterpolator(new AccelerateInterpolator());

		companiesInfoLayout.animate()
				.translationY(companiesInfoTranslationY)
				.setDuration(300)
				.setStartDelay(0)
				.setInterpolator(new AccelerateInterpolator());

		pullView.animate()
				.translationY(pullViewTranslationY)
				.setDuration(200)
				.setStartDelay(300)
				.setInterpolator(new AccelerateInterpolator(1.5f));
	}
}
