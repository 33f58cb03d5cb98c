/*
 * Stand-in for the framework's TransactionHelper, which no registry serves: only the platforms
 * that a DataSet's connection can belong to.
 */
package com.garvario.util;

public class TransactionHelper {

    public enum Platform {
        B2E
    }
}
