// Stand-in for the CardStackView library (com.yuyakaido.android.cardstackview.StackFrom): which side the cards behind the top one show on.
package com.yuyakaido.android.cardstackview;

public enum StackFrom { None, Top, Bottom }
