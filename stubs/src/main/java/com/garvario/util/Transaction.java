/*
 * Stand-in for the framework's Transaction, which no registry serves: hands out DataSets on the
 * default platform or on a named one.
 */
package com.garvario.util;

import com.igsapp.db.DataSet;

public class Transaction {

    public static DataSet getDataSet() {
        return new DataSet(null);
    }

    public static DataSet getDataSet(TransactionHelper.Platform platform) {
        return new DataSet(platform);
    }
}
