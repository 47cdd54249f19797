// Stand-in for the Microsoft Clarity SDK (com.microsoft.clarity.ClarityConfig).
package com.microsoft.clarity;

import com.microsoft.clarity.models.ApplicationFramework;
import com.microsoft.clarity.models.LogLevel;

import java.util.List;

public class ClarityConfig {

    private final String projectId;
    private final String userId;
    private final LogLevel logLevel;
    private final Boolean allowMeteredNetworkUsage;
    private final Boolean enableWebViewCapture;
    private final List<String> allowedDomains;
    private final ApplicationFramework applicationFramework;

    public ClarityConfig(String projectId, String userId, LogLevel logLevel, Boolean allowMeteredNetworkUsage,
                         Boolean enableWebViewCapture, List<String> allowedDomains,
                         ApplicationFramework applicationFramework) {
        this.projectId = projectId;
        this.userId = userId;
        this.logLevel = logLevel;
        this.allowMeteredNetworkUsage = allowMeteredNetworkUsage;
        this.enableWebViewCapture = enableWebViewCapture;
        this.allowedDomains = allowedDomains;
        this.applicationFramework = applicationFramework;
    }
}
