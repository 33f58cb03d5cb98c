/*
 * Stand-in for the framework's DBUtil, which no registry serves: runs a named SQL statement on a
 * DataSet. The key is a class name and a statement name; the text is the statement name's value
 * in the properties resource beside that class.
 */
package com.garvario.common.util.db;

import com.garvario.common.exception.ModuleException;
import com.igsapp.db.DataSet;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

public class DBUtil {

    /** Leaves the rows in the DataSet; no row is no error. */
    public static void searchAndRetrieve(DataSet ds, String key) throws ModuleException {
        int dot = key.lastIndexOf('.');
        Properties statements = new Properties();
        try (InputStream in = DBUtil.class.getResourceAsStream("/" + key.substring(0, dot).replace('.', '/') + ".properties")) {
            statements.load(in);
            ds.executeQuery(statements.getProperty(key.substring(dot + 1)));
        } catch (IOException | SQLException e) {
            throw new ModuleException(e.getMessage());
        }
    }
}
