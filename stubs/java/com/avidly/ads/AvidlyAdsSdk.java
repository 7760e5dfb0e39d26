// Stand-in for the "abcdabcd" network's ads SDK: counts and logs application resumes.
package com.avidly.ads;

import ads.AdLogger;

public class AvidlyAdsSdk {
    public static int resumes;

    public static void onApplicationResume() {
        resumes++;
        AdLogger.info("AvidlyAdsSdk.onApplicationResume");
    }
}
