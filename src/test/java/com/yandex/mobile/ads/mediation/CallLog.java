/*
 * Records calls to any listener interface through a dynamic proxy, so the tests need no
 * hand-written stub for each listener.
 */
package com.yandex.mobile.ads.mediation;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test listener: records every call to a mediation listener as "method[args]". */
public final class CallLog {
    public final List<String> calls = new ArrayList<>();

    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A method with no parameters gets a null args array, hence the bare name. Every call
            // returns null, which suits only void or object return types.
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }
}
