package com.brisatia.pearl.media_related;

import androidx.viewpager.widget.ViewPager;

import app.analytics.events.Analytics;
import app.analytics.events.SimilarMediaSwipeEvent;
import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;

import java.util.List;

/**
 * Posts an analytics event for each position passed to onPageSelected. It holds the list it was given and does
 * not copy it.
 */
public final class PageChangeTracker implements ViewPager.OnPageChangeListener {
  public final List medias;

  public PageChangeTracker(List medias) {
    this.medias = medias;
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageSelected(int position) {
    // The media type always comes from the first item, whatever the position. The list must be
    // non-empty whenever this runs.
    Analytics.INSTANCE.post(new SimilarMediaSwipeEvent(CoroutineUtils.mediaTypeOf((MediaItem) medias.get(0)),
        position));
  }
}
