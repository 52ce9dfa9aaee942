package d.h.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

/**
 * Stand-in for GuillotineMenu's GuillotineAnimation (obfuscated d.h.a.a.g), built by new g(builder, null)
 * from its GuillotineBuilder g.a(guillotineView, closingView, openingView) with d = action-bar view,
 * e = listener, f = start delay (ms), g = closed on start. The drawer (guillotine) view turns about the
 * centre of its closing view (its own hamburger): closed it hangs at -90 degrees, out of sight above the
 * screen; a click on the opening view swings it down to 0 with a bounce, a click on the closing view
 * swings it back up. The action-bar view nods when the drawer has closed; the listener hears a() when an
 * opening ends and b() when a closing ends.
 */
public final class g {
    static final float CLOSED_ANGLE = -90f;
    static final long OPENING_MS = 625;
    static final long CLOSING_MS = 375;

    /** Stand-in for GuillotineAnimation.GuillotineBuilder. */
    public static final class a {
        final View guillotineView;
        final View closingView;
        final View openingView;
        /** The action-bar view (toolbar) that nods when the drawer closes. */
        public View d;
        /** Hears opened / closed. */
        public d.h.a.b.a e;
        /** Start delay of each swing, in ms. */
        public long f;
        /** Whether the drawer starts closed. */
        public boolean g;

        public a(View guillotineView, View closingView, View openingView) {
            this.guillotineView = guillotineView;
            this.closingView = closingView;
            this.openingView = openingView;
        }
    }

    private final View guillotineView;
    private final View closingView;
    private final View actionBarView;
    private final d.h.a.b.a listener;
    private final long startDelay;
    private ObjectAnimator swing;
    private boolean opening;

    /** The second argument is unused (the library's synthetic-constructor marker). */
    public g(a builder, Object unused) {
        guillotineView = builder.guillotineView;
        closingView = builder.closingView;
        actionBarView = builder.d;
        listener = builder.e;
        startDelay = builder.f;
        guillotineView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                pivotOnClosingView();
            }
        });
        pivotOnClosingView();
        if (builder.g) {
            guillotineView.setRotation(CLOSED_ANGLE);
            guillotineView.setVisibility(View.INVISIBLE);
        }
        builder.openingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        closingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /** Swings the drawer down (open). */
    public void open() {
        if (swing != null && swing.isRunning() && opening) return;
        start(true);
    }

    /** Swings the drawer up (closed). */
    public void close() {
        if (swing != null && swing.isRunning() && !opening) return;
        start(false);
    }

    private void start(final boolean open) {
        if (swing != null) swing.cancel();
        opening = open;
        pivotOnClosingView();
        swing = ObjectAnimator.ofFloat(guillotineView, View.ROTATION, open ? 0f : CLOSED_ANGLE);
        swing.setDuration(open ? OPENING_MS : CLOSING_MS);
        swing.setStartDelay(startDelay);
        swing.setInterpolator(open ? new BounceInterpolator() : new AccelerateInterpolator());
        swing.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                guillotineView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                guillotineView.setRotation(open ? 0f : CLOSED_ANGLE);
                if (open) {
                    if (listener != null) listener.a();
                } else {
                    guillotineView.setVisibility(View.INVISIBLE);
                    nodActionBar();
                    if (listener != null) listener.b();
                }
            }
        });
        swing.start();
    }

    private void nodActionBar() {
        if (actionBarView == null) return;
        actionBarView.setPivotX(0f);
        actionBarView.setPivotY(0f);
        ObjectAnimator nod = ObjectAnimator.ofFloat(actionBarView, View.ROTATION, 0f, 3f, 0f);
        nod.setDuration(300);
        nod.start();
    }

    /** Puts the drawer's pivot at the centre of its closing view (a descendant of the drawer). */
    private void pivotOnClosingView() {
        float x = closingView.getWidth() / 2f;
        float y = closingView.getHeight() / 2f;
        View view = closingView;
        while (view != guillotineView) {
            x += view.getLeft();
            y += view.getTop();
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) return;
            view = (View) parent;
        }
        guillotineView.setPivotX(x);
        guillotineView.setPivotY(y);
    }
}
