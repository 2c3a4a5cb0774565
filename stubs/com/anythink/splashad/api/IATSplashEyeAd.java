// Stand-in for the ad SDK's splash "eye" ad (com.anythink.splashad.api.IATSplashEyeAd): the small view a
// splash may leave after it closes; this stand-in never leaves one (onAdDismiss gets null).
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
