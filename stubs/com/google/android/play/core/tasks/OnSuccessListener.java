/*
 * Stand-in for the Play Core tasks (not served here): a task that has already completed.
 */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
