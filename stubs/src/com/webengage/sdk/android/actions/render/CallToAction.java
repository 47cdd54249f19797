// Stand-in for the WebEngage SDK (com.webengage.sdk.android.actions.render.CallToAction).
package com.webengage.sdk.android.actions.render;

public class CallToAction {

    public enum TYPE { LINK }

    private final String action;
    private final TYPE type;
    private final boolean primeAction;

    public CallToAction(String action, TYPE type, boolean primeAction) {
        this.action = action;
        this.type = type;
        this.primeAction = primeAction;
    }

    public String getAction() {
        return action;
    }

    public TYPE getType() {
        return type;
    }

    public boolean isPrimeAction() {
        return primeAction;
    }
}
