// Stand-in for the device's account (sign-in) service, which cannot be had here (see README).
package com.hihonor.cloudservice.support.account.task;

import java.util.ArrayList;
import java.util.List;

/** The result of an account call, which its listeners hear once it completes. */
public class Task<T> {
    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (complete && exception == null) listener.onSuccess(result);
        else if (!complete) successListeners.add(listener);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (complete && exception != null) listener.onFailure(exception);
        else if (!complete) failureListeners.add(listener);
        return this;
    }

    public void setResult(T value) {
        complete = true;
        result = value;
        for (OnSuccessListener<T> listener : successListeners) listener.onSuccess(value);
    }

    public void setException(Exception e) {
        complete = true;
        exception = e;
        for (OnFailureListener listener : failureListeners) listener.onFailure(e);
    }
}
