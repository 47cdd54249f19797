// Stand-in for the Microsoft Clarity SDK (com.microsoft.clarity.models.ApplicationFramework).
package com.microsoft.clarity.models;

public enum ApplicationFramework { Native, Cordova, Ionic, ReactNative, Flutter }
