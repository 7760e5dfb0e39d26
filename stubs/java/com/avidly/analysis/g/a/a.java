// Stand-in for the analytics core's network-state listener (its obfuscated name kept as called).
package com.avidly.analysis.g.a;

public interface a {
    void a(boolean connect, boolean wifi);
}
