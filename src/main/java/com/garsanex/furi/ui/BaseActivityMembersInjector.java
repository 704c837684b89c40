/*
 * Static setters that assign each of BaseActivity's injected fields on a given instance. They
 * write the fields directly, which works only because those fields are package-private and this
 * class sits in the same package.
 */
package com.garsanex.furi.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garsanex.furi.repository.UserRepository;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public final class BaseActivityMembersInjector {
  public static void injectSessionManager(BaseActivity instance, UserRepository sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectFragmentInjector(BaseActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectViewModelFactory(BaseActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
