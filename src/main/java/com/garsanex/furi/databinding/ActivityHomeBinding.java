/*
 * Holds typed references to views of the home screen layout: the drawer, bottom navigation,
 * floating search bar, bottom ad, navigation view and a linear container. A concrete subclass
 * finds the views and passes them up through the constructor.
 */
package com.garsanex.furi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  public final LinearLayout miniPlayerContainer;

  public final BottomNavigationView bottomNavigation;

  public final DrawerLayout drawerLayout;

  public final FloatingSearchView floatingSearchView;

  public final AdView homeBottomAd;

  public final NavigationView navView;

  /**
   * The argument order is the contract with the subclass, which passes each view cast from its
   * mapped slot; each kept view goes into its final field once, here.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout miniPlayerContainer, BottomNavigationView bottomNavigation,
      DrawerLayout drawerLayout, FloatingSearchView floatingSearchView, AdView homeBottomAd,
      FrameLayout homeContainer, View miniPlayer, NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miniPlayerContainer = miniPlayerContainer;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.floatingSearchView = floatingSearchView;
    this.homeBottomAd = homeBottomAd;
    this.navView = navView;
  }
}
