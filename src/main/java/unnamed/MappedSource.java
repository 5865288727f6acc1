/*
 * Filters a publisher: each value goes to the mapper and is forwarded only when the result equals
 * Boolean.TRUE. A null or non-Boolean result drops the value.
 */
package unnamed;

/**
 * Kind 2 passes on only the values that its mapper maps to true.
 */
public final class MappedSource extends Flowable {
    public final Publisher source;
    public final MapFunction mapper;
    public final int kind;

    public MappedSource(Publisher source, MapFunction mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public void subscribe(Observer2 observer) {
        source.subscribe(new SubscriberWrapper(observer) {
            Disposable upstream;

            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so that a mapper failure can cancel the source before the error is sent
                // downstream.
                upstream = disposable;
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(Object value) {
                try {
                    if (Boolean.TRUE.equals(mapper.apply(value))) {
                        observer.onNext(value);
                    }
                } catch (Exception e) {
                    // Disposed first, so the source emits nothing after the error.
                    upstream.dispose();
                    observer.onError(e);
                }
            }
        });
    }
}
