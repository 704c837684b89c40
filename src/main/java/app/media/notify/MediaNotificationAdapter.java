package app.media.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.n;

import app.log.Logger;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.q.k.h_2;
import com.google.android.exoplayer2.ui.f_2;
import com.google.android.exoplayer2.x;
import com.media.energizer.media.model.MediaTrack;

public class MediaNotificationAdapter implements f_2.d_2 {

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
  public String b(x player) {
    return mediaItems[player.k()].getTitle();
  }

  @Override
  public String c(x player) {
    return mediaItems[player.k()].getSubtitle();
  }

  public void setMediaItems(MediaTrack[] mediaItems) {
    this.mediaItems = mediaItems;
  }

  @Override
  public PendingIntent a(x player) {
    if (sessionActivityName != null) {
      try {
        Intent intent = new Intent(context, Class.forName(sessionActivityName));
        intent.putExtra("media_notification", true);
        n builder = n.a(context);
        builder.a(intent);
        return builder.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
      } catch (ClassNotFoundException e) {
        Logger.error(e);
      }
    }
    return null;
  }

  // The artwork is loaded asynchronously and handed to the callback once ready.
  @Override
  public Bitmap a(x player, f_2.b_2 callback) {
    i<Bitmap> requestBuilder = c_2.e(context).b();
    requestBuilder.a(mediaItems[player.k()].getImageUrl());
    requestBuilder.b(new com.bumptech.glide.q.f_2<Bitmap>() {
      @Override
      public boolean a(Bitmap bitmap, Object model, h_2<Bitmap> target,
          com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        callback.b(bitmap);
        return true;
      }

      @Override
      public boolean a(GlideException e, Object model, h_2<Bitmap> target, boolean isFirstResource) {
        return false;
      }
    });
    requestBuilder.b();
    return null;
  }
}
