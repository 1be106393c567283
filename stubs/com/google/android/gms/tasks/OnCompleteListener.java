// Stand-in for the Play services Tasks API's OnCompleteListener: told when a Task is over.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
