/*
 * Converts between the platform android.app.Person and an immutable PersonCompat holding the same
 * name, icon, uri, key, bot and importance values. fromPerson fills a Builder field by field and
 * hands it to the constructor, which copies every field into final fields. toPerson goes the other
 * way through the platform Person.Builder. The icon is the only part that needs translating:
 * platform Icons become IconCompat according to their type, and IconCompat turns back into an Icon
 * only on API 23 and up.
 */
package app.compat;

import android.app.Person;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;

public final class PersonCompat {
    public final IconCompat icon;
    public final boolean isBot;
    public final boolean isImportant;
    public final String key;
    public final CharSequence name;
    public final String uri;

    /**
     * A bare mutable holder with no setters. Callers assign the fields directly and pass the
     * holder to the constructor, which reads each field once.
     */
    public static final class Builder {
        public IconCompat icon;
        public boolean isBot;
        public boolean isImportant;
        public String key;
        public CharSequence name;
        public String uri;
    }

    public static final class PersonConverter {
        public static PersonCompat fromPerson(Person person) {
            Builder builder = new Builder();
            builder.name = person.getName();
            IconCompat iconCompat;
            if (person.getIcon() != null) {
                Icon icon = person.getIcon();
                int type;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    type = icon.getType();
                } else {
                    // Icon.getType() is hidden before API 28
                    try {
                        type = (Integer) icon.getClass().getMethod("getType").invoke(icon);
                    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                        Log.e("IconCompat", "Unable to get icon type " + icon, e);
                        // -1 matches none of the types tested below, so a failed lookup ends in
                        // IconCompat.createFromIcon.
                        type = -1;
                    }
                }
                if (type == Icon.TYPE_RESOURCE) {
                    // resource icon
                    String resPackage = icon.getResPackage();
                    int resId = icon.getResId();
                    // A resource icon whose id is 0 is rejected here instead of being converted.
                    if (resId == 0) {
                        throw new IllegalArgumentException("Drawable resource ID must not be 0");
                    }
                    iconCompat = IconCompat.createWithResource(null, resPackage, resId);
                } else if (type == Icon.TYPE_URI || type == Icon.TYPE_URI_ADAPTIVE_BITMAP) {
                    // icon loaded from a uri
                    String uriString = icon.getUri().toString();
                    // The IconCompat keeps the platform type and stores the uri as a string.
                    iconCompat = type == Icon.TYPE_URI ? IconCompat.createWithContentUri(uriString)
                            : IconCompat.createWithAdaptiveBitmapContentUri(uriString);
                } else {
                    // Every other platform type, such as bitmap or data icons, is left to
                    // IconCompat.createFromIcon.
                    iconCompat = IconCompat.createFromIcon(icon);
                }
            } else {
                iconCompat = null;
            }
            builder.icon = iconCompat;
            builder.uri = person.getUri();
            builder.key = person.getKey();
            builder.isBot = person.isBot();
            builder.isImportant = person.isImportant();
            return new PersonCompat(builder);
        }

        public static Person toPerson(PersonCompat personCompat) {
            Person.Builder builder = new Person.Builder().setName(personCompat.name);
            Icon icon = null;
            IconCompat iconCompat = personCompat.icon;
            if (iconCompat != null) {
                // The version check applies only when an icon is set, so a person without an icon
                // converts on any API level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    throw new UnsupportedOperationException("This method is only supported on API level 23+");
                }
                icon = iconCompat.toIcon(null);
            }
            // A null icon is passed straight to setIcon, so a PersonCompat without an icon yields
            // a Person without one.
            return builder.setIcon(icon).setUri(personCompat.uri).setKey(personCompat.key).setBot(personCompat.isBot).setImportant(personCompat.isImportant).build();
        }
    }

    public PersonCompat(Builder builder) {
        this.name = builder.name;
        this.icon = builder.icon;
        this.uri = builder.uri;
        this.key = builder.key;
        this.isBot = builder.isBot;
        this.isImportant = builder.isImportant;
    }
}
