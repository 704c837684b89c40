/*
 * Runs as a started service that waits on a Fetch download manager from a background thread and
 * then stops itself. The first start call goes to the foreground on Android O and later, then
 * posts one message to a handler on a HandlerThread; that handler blocks until Fetch reports
 * everything finished or thirty minutes pass, then calls stopSelf. The same handler is registered
 * as the Fetch listener, records each completed download in the injected repository and logs the
 * other events. onDestroy detaches the listener, closes Fetch and quits the thread.
 */
package com.garsanex.furi.downloader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;

import com.garsanex.furi.repository.PurchaseRepository;
import com.garsanex.furi.ui.home.HomeActivity;
import com.garsanex.furi.util.FetchProvider;

import app.log.Logger;
import dagger.android.AndroidInjection;

import java.util.List;
import java.util.Locale;

public class DownloadService extends Service {
    private static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Created in onCreate from the shared configuration and closed in onDestroy.
     */
    private Fetch fetch;

    /**
     * Guards onStartCommand so only the first start of this instance posts a wait message; later
     * starts change nothing but still return the same value.
     */
    private boolean started = false;

    /**
     * Package-visible so the injector in this package can set it during AndroidInjection.inject.
     */
    PurchaseRepository downloadStore;

    private DownloadHandler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Injection comes first so downloadStore is set before the handler can receive a completed
        // download.
        AndroidInjection.inject(this);
        // fetch must be assigned before DownloadHandler is built, because that constructor calls
        // fetch.addListener(this).
        fetch = Fetch.Impl.getInstance(FetchProvider.getFetchConfiguration(getApplicationContext()));
        // A background-priority thread, so the long wait in handleMessage does not block the main
        // thread.
        HandlerThread thread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new DownloadHandler(thread.getLooper());
    }

    @Override
    public void onDestroy() {
        Logger.debug("Destroying download service");
        // The listener is removed before Fetch is closed, then the looper is told to quit once
        // messages already due are handled.
        fetch.removeListener(handler);
        fetch.close();
        handler.getLooper().quitSafely();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            // The notification uses id 1; createNotification makes its channel before returning,
            // so the channel exists when the notification is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(1, createNotification("Download", "Purchased Tracks ..."));
            }
            Message message = handler.obtainMessage();
            message.arg1 = startId;
            Logger.debug("Sending download message with start id --> " + startId);
            handler.sendMessage(message);
            started = true;
        }
        // If the process is killed, the system restarts the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Handler on the background looper that also implements FetchListener; completed downloads are saved and
     * the other callbacks only log.
     */
    private class DownloadHandler extends Handler implements FetchListener {

        public DownloadHandler(Looper looper) {
            super(looper);
            fetch.addListener(this);
        }

        @Override
        public void onAdded(Download download) {
            Logger.debug(getTag(), "Download added with id %d", download.getId());
        }

        @Override
        public void onCompleted(Download download) {
            Logger.debug("Download completed for " + download.getId());
            Logger.debug("Saving download completed status");
            // The id is passed as a string together with the fixed value 100 and the downloaded
            // file's path.
            downloadStore.savePlaylist(String.valueOf(download.getId()), 100, download.getFile());
        }

        @Override
        public void onPaused(Download download) {

        }

        @Override
        public void onResumed(Download download) {

        }

        @Override
        public void onCancelled(Download download) {

        }

        @Override
        public void onRemoved(Download download) {

        }

        @Override
        public void onDeleted(Download download) {

        }

        @Override
        public void handleMessage(Message message) {
            int startId = message.arg1;
            Logger.debug("Handling download message with start id --> " + startId);
            // 30 * 60 * 1000 = 1,800,000 ms, so this thread blocks for up to thirty minutes while
            // downloads run.
            fetch.awaitFinishOrTimeout(30 * 60 * 1000L);
            // stopSelf without a start id stops the service whichever start came last, so the
            // service ends after the wait even if more start calls arrived.
            stopSelf();
            Logger.debug("Ending download message with start id --> " + startId);
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            Logger.error(getTag(), "Download error for -> with message %s", download.getId(),  throwable);
            // getHttpResponse() may return null, so getErrorResponse() is read only behind the check.
            Downloader.Response response = error.getHttpResponse();
            if (response != null) {
                Logger.error(getTag(), "Download error %s ", response.getErrorResponse());
            }
        }

        @Override
        public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {

        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            Logger.debug(String.format(Locale.US, "Download id %d have %d progress",
                    download.getId(), download.getProgress()));
        }

        @Override
        public void onQueued(Download download, boolean waitingOnNetwork) {
            Logger.debug(String.format(Locale.US, "Download queued for %d", download.getId()));
        }

        @Override
        public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
            Logger.debug(String.format(Locale.US, "Download started for %d", download.getId()));
        }


    }

     /**
      * Static so the inner handler's logging calls share the outer class's simple-name tag.
      */
     static String getTag() {
        return TAG;
    }

    /**
     * Builds a notification that opens HomeActivity through a task stack when tapped, and on
     * Android O and later creates its low-importance channel if it does not exist yet.
     */
    private Notification createNotification(String title, String body) {
        Notification notification = null;
        NotificationCompat.Builder notificationBuilder;
        NotificationManager notificationManager;
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id is used to build the notification and to look up or create the channel, so
        // the two must stay equal.
        String channelId = "11";
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across calls,
        // replacing its extras.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setOngoing(true)
                .setColor(Color.WHITE)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), android.R.drawable.stat_sys_download));
        notification = notificationBuilder.build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            String name = "Download";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        return notification;
    }
}
