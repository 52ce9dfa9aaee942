package app.mediadetails;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import d.c.b.a.ImageLoadingUtils;

import java.util.List;

import p.Unit;
import p.p.a.Function1;
import p.p.b.Intrinsics;

import q.z;

/**
 * Adapter for the crew grid. The card width is fixed when the adapter is built, and each image
 * keeps a 2:3 shape with height equal to 1.5 × width.
 */
public final class CrewAdapter extends RecyclerView.Adapter<CrewAdapter.CrewViewHolder> {
  public Function1<? super Person, Unit> onItemClick;
  public List<Person> persons;
  public int itemWidth;

  public static final class CrewViewHolder extends RecyclerView.ViewHolder {
    public final Animation animation;

    public CrewViewHolder(View view) {
      super(view);
      Intrinsics.e(view, "itemView");
      Context context = view.getContext();
      Intrinsics.d(context, "itemView.context");
      Intrinsics.e(context, "context");
      // The click animation is loaded once per holder and reused on every click of that card.
      Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.card_view_click_animation);
      ImageLoadingUtils.checkNotNull(loadAnimation, loadAnimation, "AnimationUtils.loadAnima…erpolator()\n            }");
      this.animation = loadAnimation;
    }
  }

  public CrewAdapter(List<Person> list) {
    Intrinsics.e(list, "persons");
    this.persons = list;
    Resources resources = AppUtils.getAppContext().getResources();
    Intrinsics.d(resources, "globalContext.resources");
    // In landscape (orientation 2) each card is 160dp wide. Otherwise two columns share the
    // screen, each losing 1.5 margins: on a 1080px screen with a 16px margin, 540 - 24 = 516px.
    // The orientation is read only here, so a later rotation has no effect unless itemWidth is set
    // again.
    this.itemWidth = resources.getConfiguration().orientation == 2 ? CoroutineUtils.dpToPx(160) : (int) (CoroutineUtils.screenWidth() / 2 - AppUtils.getAppContext().getResources().getDimensionPixelSize(R.dimen.crew_item_margin) * 1.5);
  }

  @Override
  public void onBindViewHolder(CrewViewHolder crewViewHolder, int i) {
    Intrinsics.e(crewViewHolder, "holder");
    ImageView imageView = (ImageView) crewViewHolder.itemView.findViewById(R.id.image);
    Intrinsics.d(imageView, "holder.itemView.image");
    // For example, a width of 516px gives a height of 774px.
    imageView.getLayoutParams().height = (int) (this.itemWidth * 1.5);
    ImageView imageView2 = (ImageView) crewViewHolder.itemView.findViewById(R.id.image);
    Intrinsics.d(imageView2, "holder.itemView.image");
    imageView2.getLayoutParams().width = this.itemWidth;
    // The list must not shrink without a notify call, or this index read throws.
    Person person = this.persons.get(i);
    TextView textView = (TextView) crewViewHolder.itemView.findViewById(R.id.name);
    Intrinsics.d(textView, "holder.itemView.name");
    textView.setText(person.getName());
    TextView textView2 = (TextView) crewViewHolder.itemView.findViewById(R.id.character);
    Intrinsics.d(textView2, "holder.itemView.character");
    textView2.setText(person.getCharacter());
    ImageView imageView3 = (ImageView) crewViewHolder.itemView.findViewById(R.id.image);
    Intrinsics.d(imageView3, "holder.itemView.image");
    String profileUrl = CoroutineUtils.profileUrl(person);
    m.h imageLoader = ImageLoadingUtils.getImageLoader(imageView3, "context");
    Context context = ImageLoadingUtils.getViewContext(imageView3, "context", "context");
    p.l.h emptyCollection = p.l.h.e;
    // Hardware bitmaps exist only from API 26; older devices fall back to ARGB_8888.
    Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
    ImageViewTarget target = ImageLoadingUtils.createImageViewTarget(imageView3, "imageView", imageView3);
    Gender gender = CoroutineUtils.genderOf(person);
    Gender woman = Gender.WOMAN;
    // The placeholder and error images are both chosen by gender. Any value other than WOMAN,
    // including none, gets the man image.
    int placeholderRes = gender == woman ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
    ColorDrawable emptyDrawable = m.d0.c.a_4;
    int errorRes = CoroutineUtils.genderOf(person) == woman ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
    m.c0.a transition = new m.c0.a(100);
    ColorDrawable unusedDrawable = m.d0.c.a_4;
    z headers;
    Intrinsics.b(headers = m.d0.c.b, "headers?.build().orEmpty()");
    m.y.f parameters = m.y.f.f;
    imageLoader.a(new m.y.d_2(context, profileUrl, null, emptyCollection, null, null, emptyCollection, config, null, null, null, null, null, null, null, null,
        null, null, null, headers, parameters, target, transition, null, placeholderRes, emptyDrawable, errorRes, emptyDrawable, 0, null));
    // The listener keeps the index it was bound with. After items are inserted or removed, rows
    // must be rebound or a click reaches the wrong person.
    crewViewHolder.itemView.setOnClickListener(new CrewItemClickListener(this, crewViewHolder, i));
  }

  @Override
  public CrewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.e(viewGroup, "parent");
    // Use attachToRoot false, because RecyclerView attaches the row itself.
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_crew_layout, viewGroup, false);
    Intrinsics.d(inflate, "textView");
    return new CrewViewHolder(inflate);
  }

  @Override
  public int getItemCount() {
    return this.persons.size();
  }
}
