/*
 * Supplies app-level objects: a task runner built from RxJava's io scheduler and the Android
 * main-thread scheduler, a product repository over the product API, a location handler, Gson, and
 * two named sound players.
 */
package eu.inloop.confirme.modules;

import android.content.Context;
import android.media.MediaPlayer;

import com.seldavel.goodrx.task.TaskRunner;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import eu.inloop.confirme.R;
import eu.inloop.confirme.data.api.ProductApi;
import eu.inloop.confirme.data.repository.ProductRepository;
import eu.inloop.confirme.location.LocationHandler;

import javax.inject.Named;
import javax.inject.Singleton;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Module
public class GlobalModule {

    @Provides
    @Singleton
    TaskRunner provideTaskRunner() {
        return new TaskRunner(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides
    @Singleton
    ProductRepository provideProductRepository(ProductApi api) {
        return new ProductRepository(api);
    }

    @Provides
    @Singleton
    LocationHandler provideLocationHandler(Context context) {
        return new LocationHandler(context);
    }

    /**
     * Unscoped and with no state of its own, so every request gets a new Gson.
     */
    @Provides Gson provideGson() {
        return new Gson();
    }

    /**
     * The `YesSound` and `NoSound` qualifiers let a consumer ask for a MediaPlayer and get the
     * right clip. Being unscoped, each request creates a new player.
     */
    @Provides
    @Named("YesSound")
    MediaPlayer provideYesMediaPlayer(Context context) {
        return MediaPlayer.create(context, R.raw.yes);
    }

    @Provides
    @Named("NoSound")
    MediaPlayer provideNoMediaPlayer(Context context) {
        return MediaPlayer.create(context, R.raw.no);
    }
}
