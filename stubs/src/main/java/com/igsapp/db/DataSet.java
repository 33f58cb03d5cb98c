/*
 * Stand-in for the framework's DataSet, which no registry serves. It runs a statement over JDBC
 * on the connection that connections.properties (on the class path) names: key PLATFORM.NAME on
 * a platform, NAME on the default one; value a JDBC URL. Each :NAME in the statement is bound to
 * the field of that name (NULL when there is none). Columns are read by label, ignoring case.
 */
package com.igsapp.db;

import com.garvario.util.TransactionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataSet {

    private static final Pattern PARAMETER = Pattern.compile(":(\\w+)");

    private final TransactionHelper.Platform platform;
    private String connName;
    private final Map<String, Object> fields = new HashMap<String, Object>();
    private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    private int current = -1;

    public DataSet(TransactionHelper.Platform platform) {
        this.platform = platform;
    }

    public void setConnName(String connName) {
        this.connName = connName;
    }

    public void setField(String name, Object value) {
        fields.put(name, value);
    }

    /** Drops the bound fields and the rows. */
    public void clear() {
        fields.clear();
        rows.clear();
        current = -1;
    }

    public boolean next() {
        return ++current < rows.size();
    }

    public Object getField(String name) {
        return getRow().get(name);
    }

    /** The current row, its keys the column labels, ignoring case. */
    public Map<String, Object> getRow() {
        return rows.get(current);
    }

    public void executeQuery(String sql) throws IOException, SQLException {
        Properties connections = new Properties();
        try (InputStream in = DataSet.class.getResourceAsStream("/connections.properties")) {
            connections.load(in);
        }
        String url = connections.getProperty(platform == null ? connName : platform + "." + connName);
        List<Object> values = new ArrayList<Object>();
        Matcher parameters = PARAMETER.matcher(sql);
        while (parameters.find()) {
            values.add(fields.get(parameters.group(1)));
        }
        rows.clear();
        current = -1;
        try (Connection conn = DriverManager.getConnection(url);
             PreparedStatement ps = conn.prepareStatement(parameters.replaceAll("?"))) {
            for (int i = 0; i < values.size(); i++) {
                ps.setObject(i + 1, values.get(i));
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
                    for (int col = 1; col <= meta.getColumnCount(); col++) {
                        row.put(meta.getColumnLabel(col), rs.getObject(col));
                    }
                    rows.add(row);
                }
            }
        }
    }
}
