// Stand-in for the analytics core's debug switch (its obfuscated name kept as called).
package com.avidly.analysis.h.a;

public class a {
    public static boolean bU = false;
}
