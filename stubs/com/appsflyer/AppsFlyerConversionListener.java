/*
 * Stand-in for AppsFlyer's conversion listener type, which AppsFlyerLib.init takes; the library
 * passes none.
 */
package com.appsflyer;

/**
 * Declares none of AppsFlyer's conversion callbacks.
 */
public interface AppsFlyerConversionListener {
}
