/*
 * Binds a list of WallpaperModel items into a RecyclerView whose rows, inflated from
 * view_pager_neon, each hold one ImageView. onBindViewHolder hands the model's image to Glide with
 * center crop and ic_error as the failure drawable, so a load that fails later shows that
 * drawable. An exception thrown while starting the request is caught in place: its text is toasted
 * and the error drawable is set directly. The list is held by reference, so the count follows the
 * caller's list.
 */
package app.wallpaper.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.data.WallpaperModel;

import com.bumptech.glide.Glide;
import com.hd.neon.wallpapers.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperPagerAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<WallpaperModel> wallpapers;

    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // The view_pager_neon layout must contain an ImageView with id imageView, or
            // construction throws.
            View imageView = itemView.findViewById(R.id.imageView);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.findViewById(R.id.imageView)");
            this.imageView = (ImageView) imageView;
        }
    }

    public WallpaperPagerAdapter(Context context, ArrayList<WallpaperModel> wallpaperArray) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(wallpaperArray, "wallpaperArray");
        this.context = context;
        this.wallpapers = wallpaperArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pager_neon, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…ager_neon, parent, false)");
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns WallpaperViewHolder.
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Context context = this.context;
        Object obj = this.wallpapers.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "wallpaperArray[position]");
        WallpaperModel model = (WallpaperModel) obj;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(model, "model");
        try {
            // Glide loads asynchronously, so this only starts the request; into replaces any
            // request still pending on a recycled ImageView.
            Intrinsics.checkExpressionValueIsNotNull(Glide.with(context).load(model.image).centerCrop().error(R.drawable.ic_error).into(holder.imageView), "Glide.with(context).load…         .into(wallpaper)");
        } catch (Exception e) {
            // e.toString() gives the exception's class name and, when present, its message.
            String message = e.toString();
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "msg");
            // The exception text goes to the user, then the error drawable replaces any old image
            // left in a recycled holder.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            holder.imageView.setImageResource(R.drawable.ic_error);
        }
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }
}
