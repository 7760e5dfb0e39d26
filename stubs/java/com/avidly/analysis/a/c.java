// Stand-in for the analytics core's result callback (its obfuscated name kept as called).
package com.avidly.analysis.a;

public interface c {
    void a(String result, int code);
}
