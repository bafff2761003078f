// Stand-in for the load-more listener of the RecyclerView adapter helper library (com.chad.library;
// obfuscated name).
package com.chad.library.adapter.base;

public interface i {
    void onLoadMoreRequested();
}
