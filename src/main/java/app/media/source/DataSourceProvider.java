package app.media.source;

import android.content.Context;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.h_2;
import com.google.android.exoplayer2.upstream.l;
import com.google.android.exoplayer2.upstream.n;
import com.google.android.exoplayer2.upstream.p;
import com.google.android.exoplayer2.util.g0;

public class DataSourceProvider {

  private String userAgent;
  private Context context;

  public DataSourceProvider(Context context) {
    this.userAgent = g0.a(context, "SampleMediaApp");
    this.context = context;
  }

  public HttpDataSource.b_2 createHttpDataSourceFactory(l listener) {
    return new n(userAgent, listener);
  }

  public h_2.a_2 createBaseDataSourceFactory(l listener) {
    return new p(listener);
  }

  public Context getContext() {
    return context;
  }
}
