/*
 * Click listener shared by the person details back and home buttons. The int chosen at
 * construction picks the branch, and the target is cast to PersonDetailsActivity for both its
 * click animation and navigation.
 */
package com.brisatia.pearl.person_details;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brisatia.pearl.MainActivity;

import app.analytics.events.Analytics;
import app.analytics.events.HomeClick;

import kotlin.jvm.internal.Intrinsics;

/** Handles the back (action 0) and home (action 1) buttons of the person details screen. */
public final class NavigationClickListener implements View.OnClickListener {

	public final int action;
	public final Object target;

	public NavigationClickListener(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		int mode = action;
		if (mode != 0) {
			if (mode != 1) {
				throw null;
			}
			// Home plays the shared click animation and logs a HomeClick event before it leaves
			// the screen.
			view.startAnimation(PersonDetailsActivity.getClickAnimation((PersonDetailsActivity) target));
			Analytics.tracker.post(HomeClick.instance);
			Context context = (PersonDetailsActivity) target;
			Intent intent = new Intent(context, MainActivity.class);
			Intrinsics.checkNotNullParameter(intent, "$receiver");
			// With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
			// forward and every activity above it is finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		} else {
			view.startAnimation(PersonDetailsActivity.getClickAnimation((PersonDetailsActivity) target));
			((PersonDetailsActivity) target).finish();
		}
	}
}
