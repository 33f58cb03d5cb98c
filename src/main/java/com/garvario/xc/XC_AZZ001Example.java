/*
 * Loads the JDBC URL stored under B2E.DS_XC in connections.properties on the class path and
 * inserts a sample reply, two teams, an employee, an application, a project and two programs. It
 * then prints each XC_AZZ001 lookup's result for those keys. The insert connection is closed
 * before the first lookup runs.
 */
package com.garvario.xc;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

/**
 * Example: inserts a few rows on the DS_XC connection of connections.properties, then calls each
 * lookup of XC_AZZ001 once and prints what comes back.
 */
public class XC_AZZ001Example {

    public static void main(String[] args) throws Exception {
        Properties connections = new Properties();
        try (InputStream in = XC_AZZ001Example.class.getResourceAsStream("/connections.properties")) {
            connections.load(in);
        }
        // The key is the platform name, a dot and the connection name, which is the form DataSet
        // builds for the B2E platform; a bare DS_XC would name the default platform's entry
        // instead.
        try (Connection conn = DriverManager.getConnection(connections.getProperty("B2E.DS_XC"));
             Statement stmt = conn.createStatement()) {
            stmt.executeUpdate("INSERT INTO XC_SIMP_REPLY VALUES ('R001', 'D10', '設備採購簡覆')");
            // Team T2 is stored with NULL in its last two columns, while E200 below belongs to T1.
            stmt.executeUpdate("INSERT INTO XC_TEAM VALUES ('T1', '系統組', 'D10', 'E100', '王組長'), ('T2', '網路組', 'D10', NULL, NULL)");
            stmt.executeUpdate("INSERT INTO XC_EMP VALUES ('E200', '李員工', 'T1')");
            stmt.executeUpdate("INSERT INTO XC_APPLY VALUES ('A001', 'D10', '系統開發申請書')");
            stmt.executeUpdate("INSERT INTO XC_PROJECT VALUES ('P01', '陳經理', '入口網站', 'D10')");
            stmt.executeUpdate("INSERT INTO XC_PROGRAM VALUES ('P01', 1, 'LOGIN'), ('P01', 2, 'MENU')");
        }
        XC_AZZ001 xc = new XC_AZZ001();
        System.out.println("getBriefReplyByDOC_NO: " + xc.getBriefReplyByDOC_NO("R001", "D10"));
        System.out.println("getTeamLeaderByEmpID:  " + xc.getTeamLeaderByEmpID("E200"));
        System.out.println("getTeamByDivNo:        " + xc.getTeamByDivNo("D10"));
        System.out.println("getApplyName:          " + xc.getApplyName("A001", "D10"));
        System.out.println("getProjectInfo:        " + xc.getProjectInfo("D10"));
        System.out.println("getProgramName:        " + xc.getProgramName("P01"));
    }
}
