/*
 * Static setters that write App's two package-private injector fields from outside, so this class
 * must stay in App's package.
 */
package com.garsanex.furi;

import android.app.Activity;
import android.app.Service;

import dagger.android.DispatchingAndroidInjector;

public final class AppMembersInjector {
  public static void injectActivityInjector(App instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.activityInjector = dispatchingAndroidInjector;
  }

  public static void injectServiceInjector(App instance, DispatchingAndroidInjector<Service> dispatchingAndroidInjector) {
    instance.serviceInjector = dispatchingAndroidInjector;
  }
}
