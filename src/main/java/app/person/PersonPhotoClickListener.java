/*
 * Responds to a tap on a person photo cell. It builds a d.g.a.c.b.a from the adapter's current
 * photos list and the shared PersonPhotoLoader, sets its field b to the tapped position, and
 * passes it with the view's context to a new d.g.a.c.c.a. Only when that object's g collection is
 * non-empty does it set c and call a.show(). Otherwise it logs a warning tagged with the
 * library_name string.
 */
package app.person;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.brisatia.pearl.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Opens the image viewer at the clicked photo. */
public final class PersonPhotoClickListener implements View.OnClickListener {
    public final PersonPhotoAdapter adapter;
    public final PersonPhotoAdapter.PersonPhotoViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        Context context = itemView.getContext();
        List photos = adapter.photos;
        PersonPhotoLoader loader = PersonPhotoLoader.INSTANCE;
        d.g.a.c.b.a builderData = new d.g.a.c.b.a<>(photos, loader);
        builderData.b = position;
        d.g.a.c.c.a viewer = new d.g.a.c.c.a<>(context, builderData);
        if (!builderData.g.isEmpty()) {
            viewer.c = true;
            viewer.a.show();
        } else {
            Log.w(context.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.");
        }
        }


    public PersonPhotoClickListener(PersonPhotoAdapter adapter, PersonPhotoAdapter.PersonPhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
