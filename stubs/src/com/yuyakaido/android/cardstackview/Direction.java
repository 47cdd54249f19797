// Stand-in for the CardStackView library (com.yuyakaido.android.cardstackview.Direction).
package com.yuyakaido.android.cardstackview;

public enum Direction { Left, Right, Top, Bottom }
