/*
 * Recycler adapter that shows one card per Person, with a name, a character line and a profile
 * image that Coil loads in the background. The card width is fixed once in the constructor from
 * the screen orientation. Every bind sets the image to that width and to 1.5 times it as height. A
 * click replays the holder's preloaded animation and, through CrewItemClickListener, passes the
 * bound person to the onItemClick callback if one has been set.
 */
package app.mediadetails;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.Gender;
import app.search.Person;
import app.util.AppUtils;
import coil.target.ImageViewTarget;

import com.brisatia.pearl.R;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CrewAdapter extends RecyclerView.Adapter<CrewAdapter.CrewViewHolder> {
  /**
   * Null until the owner sets it; while it is null, clicks only play the animation.
   */
  public Function1<? super Person, Unit> onItemClick;
  public List<Person> persons;
  public int itemWidth;

  public static final class CrewViewHolder extends RecyclerView.ViewHolder {
    /**
     * Loaded once per holder from card_view_click_animation with an accelerating interpolator, so
     * each click on that holder reuses the same Animation object.
     */
    public final Animation animation;

    public CrewViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "itemView");
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
      Intrinsics.checkNotNullParameter(context, "context");
      Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.card_view_click_animation);
      loadAnimation.setInterpolator(new AccelerateInterpolator());
      this.animation = loadAnimation;
    }
  }

  public CrewAdapter(List<Person> list) {
    Intrinsics.checkNotNullParameter(list, "persons");
    this.persons = list;
    Resources resources = AppUtils.getAppContext().getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "globalContext.resources");
    // Computed only here, so it reflects the orientation at construction time. Landscape uses 160
    // dp; otherwise it is half of screenWidth() less 1.5 item margins, e.g. 1080 with a 16 px
    // margin gives 540 − 24 = 516.
    this.itemWidth = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? CoroutineUtils.dpToPx(160) : (int) (CoroutineUtils.screenWidth() / 2 - AppUtils.getAppContext().getResources().getDimensionPixelSize(R.dimen.crew_item_margin) * 1.5);
  }

  @Override
  public void onBindViewHolder(CrewViewHolder crewViewHolder, int i) {
    Intrinsics.checkNotNullParameter(crewViewHolder, "holder");
    ImageView imageView = (ImageView) crewViewHolder.itemView.findViewById(R.id.image);
    Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.image");
    // Height is 1.5 times the width, e.g. 516 gives 774; both sizes are set on every bind because
    // holders are recycled across positions.
    imageView.getLayoutParams().height = (int) (this.itemWidth * 1.5);
    ImageView imageView2 = (ImageView) crewViewHolder.itemView.findViewById(R.id.image);
    Intrinsics.checkNotNullExpressionValue(imageView2, "holder.itemView.image");
    imageView2.getLayoutParams().width = this.itemWidth;
    Person person = this.persons.get(i);
    TextView textView = (TextView) crewViewHolder.itemView.findViewById(R.id.name);
    Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.name");
    textView.setText(person.getName());
    TextView textView2 = (TextView) crewViewHolder.itemView.findViewById(R.id.character);
    Intrinsics.checkNotNullExpressionValue(textView2, "holder.itemView.character");
    textView2.setText(person.getCharacter());
    ImageView imageView3 = (ImageView) crewViewHolder.itemView.findViewById(R.id.image);
    Intrinsics.checkNotNullExpressionValue(imageView3, "holder.itemView.image");
    String profileUrl = CoroutineUtils.profileUrl(person);
    ImageLoader imageLoader = Coil.imageLoader(imageView3.getContext());
    Context context = imageView3.getContext();
    // HARDWARE bitmaps exist only from API 26, so older devices fall back to ARGB_8888.
    Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
    ImageViewTarget target = new ImageViewTarget(imageView3);
    Gender gender = CoroutineUtils.genderOf(person);
    Gender woman = Gender.WOMAN;
    // WOMAN picks the woman placeholder and any other gender value picks the man placeholder; the
    // same rule chooses the error image shown if loading fails.
    int placeholderRes = gender == woman ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
    int errorRes = CoroutineUtils.genderOf(person) == woman ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
    // The request is queued rather than run inline, and the result crossfades into the ImageView
    // target over 100 ms.
    imageLoader.enqueue(new ImageRequest.Builder(context).data(profileUrl).bitmapConfig(config).target(target).crossfade(100)
        .placeholder(placeholderRes).error(errorRes).build());
    // A new listener is made on each bind and captures this position; the person itself is read
    // from persons at click time.
    crewViewHolder.itemView.setOnClickListener(new CrewItemClickListener(this, crewViewHolder, i));
  }

  @Override
  public CrewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // attachToRoot is false because the RecyclerView adds the view to the parent itself.
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_crew_layout, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "textView");
    return new CrewViewHolder(inflate);
  }

  @Override
  public int getItemCount() {
    return this.persons.size();
  }
}
