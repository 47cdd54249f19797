// Stand-in for the CardStackView library (com.yuyakaido.android.cardstackview.SwipeableMethod).
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod { AutomaticAndManual, Automatic, Manual, None }
