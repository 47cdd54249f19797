// Stand-in for the Microsoft Clarity SDK (com.microsoft.clarity.models.LogLevel).
package com.microsoft.clarity.models;

public enum LogLevel { Verbose, Debug, Info, Warning, Error, None }
