// Stand-in for android-ui's RevealColorView (not served): a colour that spreads from or shrinks to
// a point, handed on to the framework's circular reveal.
package at.markushi.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

public class RevealColorView extends FrameLayout {

    private final View circle;

    public RevealColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle = new View(context);
        circle.setVisibility(INVISIBLE);
        addView(circle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Spreads color from (x, y), starting at startRadius, over the whole view. */
    public void reveal(int x, int y, int color, int startRadius, long duration, Animator.AnimatorListener listener) {
        circle.setBackgroundColor(color);
        circle.setVisibility(VISIBLE);
        animate(ViewAnimationUtils.createCircularReveal(circle, x, y, startRadius, Math.max(getWidth(), getHeight())),
                duration, listener);
    }

    /** Shrinks the shown colour to endRadius at (x, y); the view then shows color. */
    public void hide(int x, int y, final int color, int endRadius, long duration, Animator.AnimatorListener listener) {
        Animator animator = ViewAnimationUtils.createCircularReveal(circle, x, y, Math.max(getWidth(), getHeight()), endRadius);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                circle.setVisibility(INVISIBLE);
                setBackgroundColor(color);
            }
        });
        animate(animator, duration, listener);
    }

    private void animate(Animator animator, long duration, Animator.AnimatorListener listener) {
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }
}
