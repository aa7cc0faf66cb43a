/*
 * Binds a list of SettingModel rows into a RecyclerView. onCreateViewHolder inflates
 * setting_item_neon, and SettingViewHolder looks up its icon, title and description views once.
 * onBindViewHolder fills those views from the model at the given position and attaches a
 * SettingClickListener carrying this adapter and that position. The list is held by reference, so
 * the item count and bound rows follow the caller's list, and the caller must notify the adapter
 * after changing it.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.neon.wallpapers.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Built from the constructor's context; the adapter's own binding methods do not read it.
     */
    public final AppInfoHelper storageInfo;

    public final Context context;
    public final ArrayList<SettingModel> settings;

    public final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;

        /**
         * Each lookup must find a view of the cast type: a missing id fails the null check with an
         * exception, and a wrong type throws ClassCastException.
         */
        public SettingViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View iconView = itemView.findViewById(R.id.icon);
            Intrinsics.checkExpressionValueIsNotNull(iconView, "itemView.findViewById(R.id.icon)");
            this.icon = (ImageView) iconView;
            View titleView = itemView.findViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.findViewById(R.id.title)");
            this.title = (TextView) titleView;
            View descriptionView = itemView.findViewById(R.id.description);
            Intrinsics.checkExpressionValueIsNotNull(descriptionView, "itemView.findViewById(R.id.description)");
            this.description = (TextView) descriptionView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_item_neon, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…g_item_neon,parent,false)");
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns SettingViewHolder.
        SettingViewHolder settingViewHolder = (SettingViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(settingViewHolder, "holder");
        Object obj = this.settings.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "settingArray[position]");
        SettingModel settingModel = (SettingModel) obj;
        Intrinsics.checkParameterIsNotNull(settingModel, "settingModel");
        settingViewHolder.icon.setImageResource(settingModel.icon);
        settingViewHolder.title.setText(settingModel.title);
        settingViewHolder.description.setText(settingModel.description);
        // The position is captured at bind time, so a click reports the position from this row's
        // most recent bind.
        settingViewHolder.itemView.setOnClickListener(new SettingClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.settings.size();
    }

    public SettingsAdapter(Context context, ArrayList<SettingModel> settingArray) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(settingArray, "settingArray");
        this.context = context;
        this.settings = settingArray;
        this.storageInfo = new AppInfoHelper(context);
    }
}
