// Stand-in for Fetch2's (com.tonyodev) Func callback; not the vendor's code.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
