/*
 * Supplies a player notification with the current item's title, subtitle, tap intent and artwork,
 * each looked up in mediaItems by the player's current window index. setMediaItems must run before
 * the notification queries these methods, and the array must line up with the player's windows,
 * since a null array or an index past its end throws.
 */
package app.media.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.TaskStackBuilder;

import app.log.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.Player;
import com.media.energizer.media.model.MediaTrack;

public class MediaNotificationAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {

  private Context context;
  private String sessionActivityName;
  private MediaTrack[] mediaItems;

  public MediaNotificationAdapter(Context context) {
    this.context = context;
  }

  public void setSessionActivityName(String sessionActivityName) {
    this.sessionActivityName = sessionActivityName;
  }

  @Override
  public String getCurrentContentTitle(Player player) {
    return mediaItems[player.getCurrentWindowIndex()].getTitle();
  }

  @Override
  public String getCurrentContentText(Player player) {
    return mediaItems[player.getCurrentWindowIndex()].getSubtitle();
  }

  public void setMediaItems(MediaTrack[] mediaItems) {
    this.mediaItems = mediaItems;
  }

  @Override
  public PendingIntent createCurrentContentIntent(Player player) {
    // With no activity name, or a name that resolves to no class, the method returns null.
    if (sessionActivityName != null) {
      try {
        Intent intent = new Intent(context, Class.forName(sessionActivityName));
        // The opened activity can read this extra to tell that the launch came from the
        // notification.
        intent.putExtra("media_notification", true);
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each call.
        return builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
      } catch (ClassNotFoundException e) {
        Logger.error(e);
      }
    }
    return null;
  }

  // The artwork is loaded asynchronously and handed to the callback once ready.
  @Override
  public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
    requestBuilder.load(mediaItems[player.getCurrentWindowIndex()].getImageUrl());
    requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
      @Override
      public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
          com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        callback.onBitmap(bitmap);
        // Returning true marks the bitmap as handled, so Glide hands it to no target and it
        // reaches the notification only through the callback.
        return true;
      }

      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // On failure the callback is never called, so the notification keeps no artwork for this
        // item.
        return false;
      }
    });
    requestBuilder.submit();
    // Returning null lets the notification show now without waiting for the load.
    return null;
  }
}
