// Stand-in for Play services' Task: the outcome of an asynchronous call; listeners added to it are
// told the result or the exception on the main thread. Subclasses (in the other stand-ins) say how.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
