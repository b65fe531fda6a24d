/*
 * Keeps the last fetched Product in a MemorySource that callers read through observe(). getProduct
 * calls the API and stores each emitted Product in that source before mapping it to a success
 * result. Any error becomes a result through ErrorParser, so subscribers never receive an error
 * signal. removeProductData and setData overwrite the stored value directly.
 */
package eu.inloop.confirme.data.repository;

import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.source.MemorySource;
import com.seldavel.goodrx.source.Source;

import eu.inloop.confirme.data.ErrorParser;
import eu.inloop.confirme.data.api.ProductApi;
import eu.inloop.confirme.model.Product;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ProductRepository {

    private final ProductApi api;
    /**
     * Starts as nothing, so observers see no product until a fetch succeeds or setData is called.
     */
    private final MemorySource<Maybe<Product>> result = MemorySource.from(Maybe.nothing());

    public ProductRepository(ProductApi api) {
        this.api = api;
    }

    public Observable<NetworkOperationResult> getProduct(String barcode, String sncode, String lat, String lon) {
        return getData(barcode, sncode, lat, lon).doOnNext(new Action1<Product>() {
            @Override
            public void call(Product product) {
                parseProduct(product);
            }
        }).map(new Func1<Product, NetworkOperationResult>() {
            @Override
            public NetworkOperationResult call(Product response) {
                return NetworkOperationResult.success();
            }
        }).onErrorReturn(new Func1<Throwable, NetworkOperationResult>() {
            @Override
            public NetworkOperationResult call(Throwable throwable) {
                return ErrorParser.parse(throwable);
            }
        });
    }

    public void removeProductData() {
        result.set(Maybe.<Product>nothing());
    }

    private void parseProduct(Product product) {
        result.set(Maybe.of(product));
    }

    /**
     * Plain API call, without the storing or error mapping that getProduct adds.
     */
    public Observable<Product> getData(String barcode, String sncode, String lat, String lon) {
        return api.getProduct(barcode, sncode, lat, lon);
    }

    public Source<Maybe<Product>> observe() {
        return result;
    }

    public void setData(Maybe<Product> product) {
        result.set(product);
    }
}
