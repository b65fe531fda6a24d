package eu.inloop.confirme.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import eu.inloop.confirme.R;

public class Utils {

    /**
     * Calls back once, as soon as the view has been laid out with a size.
     */
    public static void waitForMeasure(final View view, final OnMeasuredCallback callback) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            callback.onMeasured(view, view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return true;
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                callback.onMeasured(view, view.getWidth(), view.getHeight());
                return true;
            }
        });
    }

    /** Pixel height of the info bar at the top of activity_scan's pull view. */
    public static float getInfoBarHeight(Context context) {
        return context.getResources().getDimension(R.dimen.info_bar_height);
    }

    /** Pixel height of activity_scan's companies bar. */
    public static float getCompaniesInfoBarHeight(Context context) {
        return context.getResources().getDimension(R.dimen.companies_info_bar_height);
    }

    /**
     * Fades and slides the children in, one after another.
     */
    public static void animateViewGroup(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setAlpha(0f);
            child.setTranslationY(child.getResources().getDisplayMetrics().density * 24);
            child.animate()
                    .alpha(1f)
                    .translationY(0)
                    .setDuration(300)
                    .setStartDelay(300 + 50 * i)
                    .setInterpolator(new DecelerateInterpolator());
        }
    }

    public interface OnMeasuredCallback {
        void onMeasured(View view, int width, int height);
    }
}
