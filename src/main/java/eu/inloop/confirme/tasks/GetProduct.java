/*
 * Builds and caches product lookup tasks. withParams wraps the four query strings and the shared
 * repository in a Task, then runs it through cache. The Task turns the repository's stream into
 * one that reports errors as failure results.
 */
package eu.inloop.confirme.tasks;

import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.task.SharedTask;
import com.seldavel.goodrx.task.TaskCache;

import eu.inloop.confirme.data.repository.ProductRepository;

import java.util.Random;

import rx.Observable;
import rx.functions.Func1;

public final class GetProduct extends TaskCache<GetProduct.Task> {

    private final ProductRepository repository;

    public GetProduct(ProductRepository repository) {
        this.repository = repository;
    }

    /**
     * Each call makes a fresh Task from these strings and returns whatever cache hands back for
     * it.
     */
    public Task withParams(String barcode, String sncode, String lat, String lon) {
        return cache(new Task(barcode, sncode, lat, lon, repository));
    }

    public static class Task extends SharedTask<NetworkOperationResult> {

        private final String barcode, sncode, lat, lon;
        private final ProductRepository repository;

        public Task(String barcode, String sncode, String lat, String lon, ProductRepository repository) {
            this.barcode = barcode;
            this.sncode = sncode;
            this.lat = lat;
            this.lon = lon;
            this.repository = repository;
        }

        @Override
        protected Observable<NetworkOperationResult> createObservable() {
            // onErrorReturn swaps an error for a NetworkOperationResult.failure item, so
            // subscribers get the failure in onNext instead of onError.
            return repository.getProduct(barcode, sncode, lat, lon).onErrorReturn(new Func1<Throwable, NetworkOperationResult>() {
                @Override
                public NetworkOperationResult call(Throwable throwable) {
                    return NetworkOperationResult.failure(throwable);
                }
            });
        }

        @Override
        public String getId() {
            // The id is the prefix plus a random int drawn on each call, so it does not depend on
            // the barcode, serial code or location.
            return "GET PRODUCT: " + new Random().nextInt();
        }

    }

}
