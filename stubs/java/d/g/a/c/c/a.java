package d.g.a.c.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Stand-in for StfalconImageViewer's ImageViewerDialog (obfuscated d.g.a.c.c.a): a full-screen dialog
 * (a = its AlertDialog, shown with a.show()) holding a ViewPager of the builder data's images, one
 * ImageView per page filled by the data's loader, opened at the start position. c = animate the opening
 * (the pages fade and grow in). Back closes it; so does a tap on a photo.
 */
public final class a<T> {
    /** The dialog. */
    public final AlertDialog a;
    /** Whether opening is animated. */
    public boolean c;
    private final ViewPager pager;

    public a(Context context, final d.g.a.c.b.a<T> data) {
        final List<T> images = data.g;
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        a = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                .create();
        a.setView(pager, 0, 0, 0, 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView photo = new ImageView(container.getContext());
                photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a.dismiss();
                    }
                });
                container.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                data.imageLoader.a(photo, images.get(position));
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(data.b, false);
        a.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (!c) return;
                pager.setAlpha(0f);
                pager.setScaleX(0.8f);
                pager.setScaleY(0.8f);
                pager.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        });
    }
}
