package com.kunminx.architecture.ui.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for UnPeek-LiveData (com.kunminx.architecture.ui.callback): a LiveData that does not
 * replay to an observer the value set before it subscribed (no "peek" of old events), and drops
 * null values.
 */
public class UnPeekLiveData<T> extends LiveData<T> {

    private int mVersion;
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.remove(observer);
        if (wrapper == null) {
            // LiveData itself removes the wrapper when its owner is destroyed.
            mWrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    /** Passes on only the values set after the observer subscribed. */
    private Observer<T> wrap(Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.get(observer);
        if (wrapper == null) {
            final int startVersion = mVersion;
            wrapper = value -> {
                if (mVersion > startVersion) {
                    observer.onChanged(value);
                }
            };
            mWrappers.put(observer, wrapper);
        }
        return wrapper;
    }

    @Override
    public void setValue(T value) {
        if (value != null) {
            mVersion++;
            super.setValue(value);
        }
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
