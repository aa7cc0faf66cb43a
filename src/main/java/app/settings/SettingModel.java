/*
 * Immutable value type for one settings row: a drawable resource id for the icon plus a non-null
 * title and description, all three used in comparing, hashing and printing.
 */
package app.settings;

import app.util.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class SettingModel {
    public final int icon;
    public final String title;
    public final String description;

    public SettingModel(int icon, String title, String description) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true; otherwise only another SettingModel with the same icon
        // and equal title and description strings matches.
        if (this != obj) {
            if (obj instanceof SettingModel) {
                SettingModel settingModel = (SettingModel) obj;
                if (this.icon == settingModel.icon && Intrinsics.areEqual(this.title, settingModel.title) && Intrinsics.areEqual(this.description, settingModel.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.icon * 31;
        String title = this.title;
        int descriptionHash = 0;
        // Fields combine as (icon*31 + title hash)*31 + description hash; icon 2, title "a" (97)
        // and description "b" (98) give (62+97)*31+98 = 5027.
        int hashCode = (i + (title != null ? title.hashCode() : 0)) * 31;
        String description = this.description;
        if (description != null) {
            descriptionHash = description.hashCode();
        }
        return hashCode + descriptionHash;
    }

    @Override
    public String toString() {
        // Each label is followed by its field in declaration order, and
        // StringBuilders.appendAndBuild finishes with the description and a closing parenthesis.
        StringBuilder builder = StringBuilders.newBuilder("SettingModel(icon=");
        builder.append(this.icon);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        return StringBuilders.appendAndBuild(builder, this.description, ")");
    }
}
