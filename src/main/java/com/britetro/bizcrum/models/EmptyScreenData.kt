package com.britetro.bizcrum.models

/**
 * What the full-page empty/error screen shows; animationRes is the raw Lottie animation it plays
 * (0 for none).
 */
class EmptyScreenData(var animationRes: Int = 0)
