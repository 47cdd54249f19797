package com.britetro.bizcrum.activities

/**
 * Log tag for this file; being private, it is visible only inside this file.
 */
private const val TAG = "OnboardingV3Activity"
