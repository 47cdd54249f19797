/*
 * Unchecked exception that carries only a message, so callers need no throws clause.
 */
package com.britetro.bizcrum.exceptions;

public class FakeException extends RuntimeException{
    public FakeException(String message) {
        super(message);
    }
}
