package com.applovin.sdk;

/** STAND-IN for the AppLovin ad SDK (not rebuilt): an ad never fills. */
public interface AppLovinAd {
}
