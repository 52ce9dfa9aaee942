/*
 * Intent builder that attaches the details state's person list under ARGS_PERSON_LIST, after
 * setting a gender of 0 on each person whose gender is missing.
 */
package app.mediadetails;

import android.content.Intent;

import app.search.Person;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonListIntentHandler extends Lambda<Unit> implements Function1<Intent, Unit> {
    public final MediaDetailsFragment $launcher;

    public PersonListIntentHandler(MediaDetailsFragment personListLauncher) {
        super(1);
        this.$launcher = personListLauncher;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$receiver");
        Iterable<Person> iterable = this.$launcher.getViewModel().getState().persons;
        if (iterable != null) {
            for (Person person : iterable) {
                // This writes to the Person objects held by the State itself, not to copies.
                if (person.getGender() == null) {
                    person.setGender(0);
                }
            }
        }
        List<Person> list = this.$launcher.getViewModel().getState().persons;
        // Only an ArrayList can be attached; any other list type, or a null list, puts a null
        // extra.
        if (!(list instanceof ArrayList)) {
            list = null;
        }
        intent.putParcelableArrayListExtra("ARGS_PERSON_LIST", (ArrayList) list);
        return Unit.INSTANCE;
    }
}
