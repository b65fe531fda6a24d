/*
 * Looks up a product without a task cache: it holds the repository and four query strings, and
 * observe asks the repository for the product under a fixed id.
 */
package eu.inloop.confirme.tasks;

import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.task.Task;

import eu.inloop.confirme.data.repository.ProductRepository;

import rx.Observable;
import rx.functions.Func1;

public class GetProductTask implements Task<NetworkOperationResult> {

    private final ProductRepository repository;

    private final String barcode, sncode, lat, lon;

    public GetProductTask(ProductRepository repository, String barcode, String sncode, String lat, String lon) {
        this.repository = repository;
        this.barcode = barcode;
        this.sncode = sncode;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public Observable<NetworkOperationResult> observe() {
        // Each observe call asks the repository again, and errors become
        // NetworkOperationResult.failure items rather than onError signals.
        return repository.getProduct(barcode, sncode, lat, lon).onErrorReturn(new Func1<Throwable, NetworkOperationResult>() {
            @Override
            public NetworkOperationResult call(Throwable throwable) {
                return NetworkOperationResult.failure(throwable);
            }
        });
    }

    @Override
    public String getId() {
        // The id is constant, so it is the same whatever barcode or location is given.
        return "GET_PRODUCT";
    }
}
