package jp.co.pridatia.portal.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps an owner's subscriptions so they can be disposed together.
 */
public class DisposableBag {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Disposes every kept subscription; the bag stays usable.
     */
    public void clear() {
        disposables.clear();
    }
}
