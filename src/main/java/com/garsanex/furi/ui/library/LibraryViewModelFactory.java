/*
 * Builds LibraryViewModel instances for Dagger from a provider of PurchaseRepository. get and
 * newInstance call the provider each time a ViewModel is built, so each one receives whatever
 * repository the provider returns at that moment.
 */
package com.garsanex.furi.ui.library;

import com.garsanex.furi.repository.PurchaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LibraryViewModelFactory implements Factory<LibraryViewModel> {
  private final Provider<PurchaseRepository> provider;

  public LibraryViewModelFactory(Provider<PurchaseRepository> provider) {
    this.provider = provider;
  }

  @Override
  public LibraryViewModel get() {
    return newInstance(provider);
  }

  public static LibraryViewModelFactory create(Provider<PurchaseRepository> provider) {
    return new LibraryViewModelFactory(provider);
  }

  public static LibraryViewModel newInstance(Provider<PurchaseRepository> provider) {
    return new LibraryViewModel(provider.get());
  }
}
