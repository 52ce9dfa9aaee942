/*
 * Shows a non-cancelable premium prompt as a DialogFragment with close, negative and positive
 * buttons. The caller sets closeCallback, negativeCallback or positiveCallback, and each is read
 * only when its button is tapped. onCreateView inflates the layout. onViewCreated makes the window
 * background transparent, blocks cancelling and attaches the click handlers. findView caches view
 * lookups by id in viewCache, and onDestroyView clears the cache.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.analytics.events.Analytics;
import app.analytics.events.PremiumAlertAction;
import app.mediadetails.CoroutineUtils;

import com.brisatia.pearl.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * All three buttons post a PremiumAlertAction, run their callback if one is set, then call
 * dismiss(). Only the positive button posts true.
 */
public final class PremiumPromptDialog extends DialogFragment implements DialogInterface.OnDismissListener {
    public Function0<Unit> closeCallback;
    public Function0<Unit> negativeCallback;
    public Function0<Unit> positiveCallback;
    /**
     * Maps view ids to found views and is created lazily by findView.
     */
    public HashMap viewCache;

    public final void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        // Clearing the cache here stops views from the destroyed layout being returned if the
        // fragment builds a new view.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog d0 = getDialog();
        if (d0 != null) {
            Window window = d0.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so only the inflated layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // Both the fragment and its dialog are marked non-cancelable, so back presses and outside
        // taps do not close it.
        setCancelable(false);
        Dialog d02 = getDialog();
        if (d02 != null) {
            d02.setCancelable(false);
        }
        TextView textView = (TextView) findView(R.id.positiveButton);
        Intrinsics.checkNotNullExpressionValue(textView, "positiveButton");
        // The positive button is made visible every time the view is created.
        textView.setVisibility(View.VISIBLE);
        ((ImageView) findView(R.id.closeButton)).setOnClickListener(new ButtonClickListener(0, this));
        TextView textView2 = (TextView) findView(R.id.positiveButton);
        Intrinsics.checkNotNullExpressionValue(textView2, "positiveButton");
        CoroutineUtils.setOnDebouncedClickListener(textView2, 0L, new Function1() {
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                Analytics.tracker.post(new PremiumAlertAction(true));
                // The callback runs before dismiss() is called. A null callback is skipped and the dialog
                // still closes.
                Function0<Unit> positiveCallback = PremiumPromptDialog.this.positiveCallback;
                if (positiveCallback != null) {
                    positiveCallback.invoke();
                }
                PremiumPromptDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        }, 1);
        ((TextView) findView(R.id.negativeButton)).setOnClickListener(new ButtonClickListener(1, this));
    }

    /**
     * Overriding getTheme makes the fragment's dialog use this style.
     */
    public int getTheme() {
        return R.style.AlertDialogStyle;
    }

    public View findView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is autoboxed into an Integer key.
        View view = (View) viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            // Before the view exists or after it is destroyed, getView() is null. findView then
            // returns null without caching, so a later call can still find the view.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The given inflater is unused, and the layout is inflated with a null parent, so the
        // root's layout parameters from the layout file are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.premium_prompt, null);
    }
}
