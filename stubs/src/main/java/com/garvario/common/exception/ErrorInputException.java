/*
 * Stand-in for the framework's ErrorInputException, which no registry serves: the caller's input
 * is wrong.
 */
package com.garvario.common.exception;

public class ErrorInputException extends ModuleException {

    public ErrorInputException(String message) {
        super(message);
    }
}
