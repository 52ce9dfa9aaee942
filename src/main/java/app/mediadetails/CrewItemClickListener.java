/*
 * Click listener for one crew card that plays the holder's click animation, then hands the person
 * at its bound position to the adapter's onItemClick if one is set.
 */
package app.mediadetails;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CrewItemClickListener implements View.OnClickListener {

  public final CrewAdapter adapter;

  public final CrewAdapter.CrewViewHolder holder;

  /**
   * Position captured when the card was bound.
   */
  public final int position;

  public CrewItemClickListener(CrewAdapter adapter, CrewAdapter.CrewViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    view.startAnimation(holder.animation);
    Function1 onItemClick = this.adapter.onItemClick;
    if (onItemClick != null) {
      onItemClick.invoke(this.adapter.persons.get(this.position));
    }
  }
}
