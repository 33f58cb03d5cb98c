/*
 * Runs every XC_AZZ001 lookup against rows inserted once before all tests, through both the form
 * without a source and the form given "DS_XC". The tests check returned values, list order, and
 * the type and message of each exception thrown for unmatched or bad input. All tests share the
 * same rows, because none are removed between them.
 */
package com.garvario.xc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garvario.common.exception.DataNotFoundException;
import com.garvario.common.exception.ErrorInputException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class XC_AZZ001Test {

    private final XC_AZZ001 xc = new XC_AZZ001();

    @BeforeClass
    public static void insertRows() throws Exception {
        Properties connections = new Properties();
        try (InputStream in = XC_AZZ001Test.class.getResourceAsStream("/connections.properties")) {
            connections.load(in);
        }
        // The bare key DS_XC is the entry DataSet reads when it has no platform, so the rows land
        // on the default connection.
        try (Connection conn = DriverManager.getConnection(connections.getProperty("DS_XC"));
             Statement stmt = conn.createStatement()) {
            stmt.executeUpdate("INSERT INTO XC_SIMP_REPLY VALUES ('R1', 'D1', 'reply'), ('R2', 'D2', 'other')");
            // T2's leader columns are NULL, and E2 below belongs to T2, so nothingFound expects
            // E2's leader lookup to throw DataNotFoundException.
            stmt.executeUpdate("INSERT INTO XC_TEAM VALUES ('T1', 'team 1', 'D1', 'L1', 'leader'), ('T2', 'team 2', 'D1', NULL, NULL)");
            stmt.executeUpdate("INSERT INTO XC_EMP VALUES ('E1', 'emp 1', 'T1'), ('E2', 'emp 2', 'T2')");
            stmt.executeUpdate("INSERT INTO XC_APPLY VALUES ('A1', 'D1', 'title')");
            // P2's owner is NULL, and projectOptions expects that null to become an empty middle
            // part, as in "P2 -  - two".
            stmt.executeUpdate("INSERT INTO XC_PROJECT VALUES ('P1', 'owner', 'one', 'D1'), ('P2', NULL, 'two', 'D1')");
            // SEQ_NO values are inserted as 2, 1, 3 with a NULL name at 3, so programNamesInOrder
            // can only pass if the lookup sorts by SEQ_NO and maps the null to "".
            stmt.executeUpdate("INSERT INTO XC_PROGRAM VALUES ('P1', 2, 'second'), ('P1', 1, 'first'), ('P1', 3, NULL)");
        }
    }

    @Test
    public void briefReplyOfTheDivision() throws Exception {
        assertEquals("reply", xc.getBriefReplyByDOC_NO("R1", "D1").get("REPLY_TTL"));
        assertEquals("reply", xc.getBriefReplyByDOC_NO("R1", "D1", "DS_XC").get("REPLY_TTL"));
    }

    @Test
    public void briefReplyErrors() {
        // A null source sends a case to the two-argument form and "DS_XC" sends it to the
        // three-argument form; both are expected to throw the same exception with the same
        // message.
        for (String source : new String[] {null, "DS_XC"}) {
            assertEquals("此簡覆表編號查無資料", assertThrows(DataNotFoundException.class, () -> briefReply("R9", "D1", source)).getMessage());
            // An unknown R9 with a null division still expects DataNotFoundException, so the
            // lookup must report the missing row before it checks the division; R1 with a null
            // division gets ErrorInputException instead.
            assertEquals("此簡覆表編號查無資料", assertThrows(DataNotFoundException.class, () -> briefReply("R9", null, source)).getMessage());
            assertEquals("輸入單位單位代號為null", assertThrows(ErrorInputException.class, () -> briefReply("R1", null, source)).getMessage());
            // R2 is stored under D2, so asking for it as D1 is rejected with ErrorInputException.
            assertEquals("此簡覆表非貴科承辦", assertThrows(ErrorInputException.class, () -> briefReply("R2", "D1", source)).getMessage());
        }
    }

    private void briefReply(String RNO, String DIV_NO, String source) throws Exception {
        if (source == null) {
            xc.getBriefReplyByDOC_NO(RNO, DIV_NO);
        } else {
            xc.getBriefReplyByDOC_NO(RNO, DIV_NO, source);
        }
    }

    @Test
    public void teamLeaderOfTheEmployee() throws Exception {
        assertEquals("L1", xc.getTeamLeaderByEmpID("E1").get("LEADER_ID"));
        assertEquals("L1", xc.getTeamLeaderByEmpID("E1", "DS_XC").get("LEADER_ID"));
    }

    @Test
    public void teamsOfTheDivision() throws Exception {
        // D1 has T1 and T2, and index 1 being T2 expects the teams to come back in T1, T2 order.
        assertEquals("T2", xc.getTeamByDivNo("D1").get(1).get("TEAM_NO"));
        assertEquals(2, xc.getTeamByDivNo("D1", "DS_XC").size());
    }

    @Test
    public void applyName() throws Exception {
        assertEquals("title", xc.getApplyName("A1", "D1"));
        assertEquals("title", xc.getApplyName("A1", "D1", "DS_XC"));
    }

    @Test
    public void nothingFound() throws Exception {
        assertEquals("查無組長資料", assertThrows(DataNotFoundException.class, () -> xc.getTeamLeaderByEmpID("E2")).getMessage());
        assertEquals("查無組長資料", assertThrows(DataNotFoundException.class, () -> xc.getTeamLeaderByEmpID("E2", "DS_XC")).getMessage());
        // An unknown division throws ErrorInputException here, unlike the leader lookup's
        // DataNotFoundException.
        assertEquals("查無組別資料", assertThrows(ErrorInputException.class, () -> xc.getTeamByDivNo("D9")).getMessage());
        assertEquals("查無組別資料", assertThrows(ErrorInputException.class, () -> xc.getTeamByDivNo("D9", "DS_XC")).getMessage());
        // A1 is stored under D2's neighbour D1, so asking under D2 is expected to return "" rather
        // than throw.
        assertEquals("", xc.getApplyName("A1", "D2"));
        assertEquals("", xc.getApplyName("A1", "D2", "DS_XC"));
    }

    /** A null owner_name gives an empty part of the label. */
    @Test
    public void projectOptions() throws Exception {
        // The label joins PROJECT_NO, owner and name with " - ", so P1 gives "P1 - owner - one".
        assertEquals("P1 - owner - one", ((Map) xc.getProjectInfo("D1").get(0)).get("PROJECT_NM"));
        Map second = (Map) xc.getProjectInfo("D1", "DS_XC").get(1);
        assertEquals("P2", second.get("PROJECT_NO"));
        assertEquals("P2 -  - two", second.get("PROJECT_NM"));
    }

    /** Programs come in SEQ_NO order, a null element as "". */
    @Test
    public void programNamesInOrder() throws Exception {
        assertEquals(Arrays.asList("first", "second", ""), xc.getProgramName("P1"));
        assertEquals(Arrays.asList("first", "second", ""), xc.getProgramName("P1", "DS_XC"));
    }
}
