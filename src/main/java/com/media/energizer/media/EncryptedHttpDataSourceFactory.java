/*
 * Creates a new EncryptedHttpDataSource on each createDataSource call, each with its own
 * OkHttpClient using 15-second connect, read and write timeouts. Every source gets the user agent,
 * authorization value, listener and isNetwork flag given to the constructor, and none gets a
 * content-type predicate or cache control.
 */
package com.media.energizer.media;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class EncryptedHttpDataSourceFactory implements DataSource.Factory{

  private String userAgent;
  private String authorization;

  private TransferListener transferListener;
  private boolean isNetwork;

  public EncryptedHttpDataSourceFactory(String userAgent, String authorization, TransferListener transferListener, boolean isNetwork) {

    this.authorization = authorization;
    this.userAgent = userAgent;
    this.transferListener = transferListener;
    this.isNetwork = isNetwork;
  }

  @Override
  public EncryptedHttpDataSource createDataSource() {
    // A new client per source means sources share no connection pool.
    OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    okHttpBuilder.connectTimeout(15, TimeUnit.SECONDS);
    okHttpBuilder.readTimeout(15, TimeUnit.SECONDS);
    okHttpBuilder.writeTimeout(15, TimeUnit.SECONDS);
    OkHttpClient OK_HTTP_CLIENT = okHttpBuilder.build();

    return new EncryptedHttpDataSource(OK_HTTP_CLIENT, userAgent, authorization, null, transferListener, isNetwork, null);
  }
}
