/*
 * Static setters for LoginActivity's injected fields. The repository passed as sessionManager is
 * stored in the field named userRepository, so the parameter name and the field name differ.
 */
package com.garsanex.furi.ui;

import androidx.fragment.app.Fragment;

import com.garsanex.furi.repository.UserRepository;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public final class LoginActivityMembersInjector {
  public static void injectFragmentInjector(LoginActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectSessionManager(LoginActivity instance,
      UserRepository sessionManager) {
    instance.userRepository = sessionManager;
  }
}
