/*
 * Supplies the MediaPlayer that GlobalModule.provideYesMediaPlayer builds from a Context pulled
 * from contextProvider on each get(), refusing a null player with NullPointerException.
 */
package eu.inloop.confirme.modules;

import android.content.Context;
import android.media.MediaPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces the same type as the No player factory, so only the module method called here tells the
 * two players apart.
 */
public final class GlobalModule_ProvideYesMediaPlayerFactory implements Factory<MediaPlayer> {
  private final GlobalModule module;
  private final Provider<Context> contextProvider;

  public GlobalModule_ProvideYesMediaPlayerFactory(GlobalModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaPlayer get() {  
    MediaPlayer provided = module.provideYesMediaPlayer(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MediaPlayer> create(GlobalModule module, Provider<Context> contextProvider) {  
    return new GlobalModule_ProvideYesMediaPlayerFactory(module, contextProvider);
  }
}
