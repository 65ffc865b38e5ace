// Working replacement for Splasher's activity, a library no registry here serves: it reveals the
// content in a circle from the configured start radius over the configured duration, then calls
// onSplasherFinished.
package wail.splacher.com.splasher.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewAnimationUtils;

import wail.splacher.com.splasher.models.SplasherConfig;

public abstract class SplasherActivity extends AppCompatActivity {
    private final SplasherConfig config = new SplasherConfig();

    public abstract void initSplasher(SplasherConfig config);

    public abstract void onSplasherFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSplasher(config);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the content is laid out only after onPostCreate, and a reveal needs its size
        findViewById(android.R.id.content).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                reveal(view);
            }
        });
    }

    private void reveal(View view) {
        Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2,
                config.getReveal_start(), (float) Math.hypot(view.getWidth(), view.getHeight()));
        animator.setDuration(config.getAnimationDuration());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onSplasherFinished();
            }
        });
        animator.start();
    }
}
