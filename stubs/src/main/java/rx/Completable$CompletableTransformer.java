// Stands in for RxJava 1.1's Completable.CompletableTransformer, which rxlifecycle 0.6.1's transformers implement
// and RxJava 1.3.8 no longer has (it became Completable.Transformer); without it bindUntilEvent fails to load.
package rx;

import rx.functions.Func1;

public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
