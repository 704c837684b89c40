package com.media.energizer.media;

import com.google.android.exoplayer2.upstream.h_2;
import com.google.android.exoplayer2.upstream.v;

import g.x;

import java.util.concurrent.TimeUnit;

public class EncryptedHttpDataSourceFactory implements h_2.a_2{

  private String userAgent;
  private String authorization;

  private v transferListener;
  private boolean isNetwork;

  public EncryptedHttpDataSourceFactory(String userAgent, String authorization, v transferListener, boolean isNetwork) {

    this.authorization = authorization;
    this.userAgent = userAgent;
    this.transferListener = transferListener;
    this.isNetwork = isNetwork;
  }

  /**
   * Each call builds a new client with 15-second settings. The content-type predicate and cache
   * control are passed as null, so neither is applied.
   */
  @Override
  public EncryptedHttpDataSource a() {
    x.b_2 okHttpBuilder = new x.b_2();
    okHttpBuilder.a(15, TimeUnit.SECONDS);
    okHttpBuilder.b(15, TimeUnit.SECONDS);
    okHttpBuilder.c(15, TimeUnit.SECONDS);
    x OK_HTTP_CLIENT = okHttpBuilder.a();

    return new EncryptedHttpDataSource(OK_HTTP_CLIENT, userAgent, authorization, null, transferListener, isNetwork, null);
  }
}
