/*
 * Stand-in for the framework's DataNotFoundException, which no registry serves: no row was found.
 */
package com.garvario.common.exception;

public class DataNotFoundException extends ModuleException {

    public DataNotFoundException(String message) {
        super(message);
    }
}
