/*
 * Builds ExoPlayer data source factories for network and local file reads, each given the caller's
 * bandwidth meter as its transfer listener.
 */
package app.media.source;

import android.content.Context;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class DataSourceProvider {

  private String userAgent;
  private Context context;

  public DataSourceProvider(Context context) {
    // The user agent is computed once from the context and the fixed app name, then reused by
    // every HTTP factory this instance creates.
    this.userAgent = Util.getUserAgent(context, "SampleMediaApp");
    this.context = context;
  }

  public HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter listener) {
    return new DefaultHttpDataSourceFactory(userAgent, listener);
  }

  public DataSource.Factory createBaseDataSourceFactory(DefaultBandwidthMeter listener) {
    return new FileDataSourceFactory(listener);
  }

  public Context getContext() {
    return context;
  }
}
