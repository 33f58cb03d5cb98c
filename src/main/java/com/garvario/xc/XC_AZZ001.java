/*
 * Looks up brief reply records, team leaders, teams, application titles, project entries and
 * program names by running named queries on a DataSet. Each lookup comes as a pair of overloads.
 * One uses a B2E-platform DataSet bound to the "DS_XC" connection. The other uses the default
 * DataSet with a connection name the caller passes as SOURCE_NM. Every call builds its own
 * DataSet, binds the inputs as named fields, runs one query key and turns the rows into a map, a
 * list or a string. A DataNotFoundException from the query layer is rethrown as
 * DataNotFoundException or ErrorInputException with a Chinese message.
 */
package com.garvario.xc;

import com.garvario.common.exception.DataNotFoundException;
import com.garvario.common.exception.ErrorInputException;
import com.garvario.common.exception.ModuleException;
import com.garvario.common.im.util.VOTool;
import com.garvario.common.util.db.DBUtil;
import com.garvario.util.Transaction;
import com.garvario.util.TransactionHelper;
import com.igsapp.db.DataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;

/**
 * Has no instance fields, so calls share nothing but the constant query keys below.
 */
public final class XC_AZZ001 {

    /**
     * These constants are keys that VOTool and DBUtil resolve to statements, not SQL text; this
     * key serves both steps of the brief reply lookup.
     */
    private static final String SQL_getSimpReplyByDOC_NO_001 = "com.garvario.xc.XC_AZZ001.SQL_getSimpReplyByDOC_NO_001";
    private static final String SQL_getTeamLeaderByEmpID_001 = "com.garvario.xc.XC_AZZ001.SQL_getTeamLeaderByEmpID_001";
    private static final String SQL_getTeamByDivNo_001 = "com.garvario.xc.XC_AZZ001.SQL_getTeamByDivNo_001";
    private static final String SQL_getApplyName_001 = "com.garvario.xc.XC_AZZ001.SQL_getApplyName_001";
    private static final String SQL_getProjectInfo_001 = "com.garvario.xc.XC_AZZ001.SQL_getProjectInfo_001";
    private static final String SQL_getProgramName_001 = "com.garvario.xc.XC_AZZ001.SQL_getProgramName_001";

    /**
     * 輸入編號取得簡簽資料
     *
     * @param RNO 簡簽編號
     * @return Map
     * @throws ModuleException
     */
    public Map getBriefReplyByDOC_NO(String RNO, String DIV_NO) throws ModuleException {

        // The empty map is always replaced or abandoned: the method either returns the result of
        // the second query or throws.
        Map rtnMap = new HashMap();
        DataSet ds = Transaction.getDataSet(TransactionHelper.Platform.B2E);
        ds.setConnName("DS_XC");
        ds.setField("RNO", RNO);
        try {
            // The first query is run with only RNO bound and acts as an existence check; its
            // result is overwritten below, and a missing row is rethrown at the outer catch as "no
            // data for this reply number".
            rtnMap = VOTool.findOneToMap(ds, SQL_getSimpReplyByDOC_NO_001);
            // DIV_NO is checked only after the existence check, so an unknown RNO with a null
            // DIV_NO reports no data rather than null input.
            if (DIV_NO == null) {
                throw new ErrorInputException("輸入單位單位代號為null");
            } else {
                // Clearing drops the old bindings, so RNO must be set again before DIV_NO; without
                // it the second query would run with only DIV_NO.
                ds.clear();
                ds.setField("RNO", RNO);
                ds.setField("DIV_NO", DIV_NO);
                try {
                    rtnMap = VOTool.findOneToMap(ds, SQL_getSimpReplyByDOC_NO_001);
                } catch (DataNotFoundException e) {
                    throw new ErrorInputException("此簡覆表非貴科承辦");
                }
            }
        } catch (DataNotFoundException e) {
            throw new DataNotFoundException("此簡覆表編號查無資料");
        }

        return rtnMap;
    }

    /**
     * 輸入編號取得簡簽資料
     *
     * @param RNO 簡簽編號
     * @return Map
     * @throws ModuleException
     */
    public Map getBriefReplyByDOC_NO(String RNO, String DIV_NO, String SOURCE_NM) throws ModuleException {

        Map rtnMap = new HashMap();
        // Same two-step lookup as the overload above, but on a default-platform DataSet using the
        // connection named by SOURCE_NM.
        DataSet ds = Transaction.getDataSet();
        ds.setConnName(SOURCE_NM);
        ds.setField("RNO", RNO);
        try {
            rtnMap = VOTool.findOneToMap(ds, SQL_getSimpReplyByDOC_NO_001);
            if (DIV_NO == null) {
                throw new ErrorInputException("輸入單位單位代號為null");
            } else {
                ds.clear();
                ds.setField("RNO", RNO);
                ds.setField("DIV_NO", DIV_NO);
                try {
                    rtnMap = VOTool.findOneToMap(ds, SQL_getSimpReplyByDOC_NO_001);
                } catch (DataNotFoundException e) {
                    throw new ErrorInputException("此簡覆表非貴科承辦");
                }
            }
        } catch (DataNotFoundException e) {
            throw new DataNotFoundException("此簡覆表編號查無資料");
        }

        return rtnMap;
    }

    /**
     * 輸入員工工號取得組長資料
     *
     * @param empID 員工工號
     * @return Map
     * @throws ModuleException
     */
    public Map getTeamLeaderByEmpID(String empID) throws ModuleException {

        Map rtnMap = new HashMap();
        DataSet ds = Transaction.getDataSet(TransactionHelper.Platform.B2E);
        ds.setConnName("DS_XC");
        ds.setField("empID", empID);
        try {
            // Returns the single mapped row; no row becomes DataNotFoundException with the message
            // "no team leader data".
            rtnMap = VOTool.findOneToMap(ds, SQL_getTeamLeaderByEmpID_001);
        } catch (DataNotFoundException e) {
            throw new DataNotFoundException("查無組長資料");
        }

        return rtnMap;
    }

    /**
     * 輸入員工工號取得組長資料
     *
     * @param empID 員工工號
     * @return Map
     * @throws ModuleException
     */
    public Map getTeamLeaderByEmpID(String empID, String SOURCE_NM) throws ModuleException {

        Map rtnMap = new HashMap();
        // Identical to the overload above except for the default-platform DataSet and the
        // SOURCE_NM connection.
        DataSet ds = Transaction.getDataSet();
        ds.setConnName(SOURCE_NM);
        ds.setField("empID", empID);
        try {
            rtnMap = VOTool.findOneToMap(ds, SQL_getTeamLeaderByEmpID_001);
        } catch (DataNotFoundException e) {
            throw new DataNotFoundException("查無組長資料");
        }

        return rtnMap;
    }

    /**
     * 輸入部門代號取得科別底下所有組別
     *
     * @param DIV_NO 單位代號
     * @return List<Map>
     * @throws ModuleException
     */
    public List<Map> getTeamByDivNo(String DIV_NO) throws ModuleException {

        List<Map> rtnList = new ArrayList<Map>();
        DataSet ds = Transaction.getDataSet(TransactionHelper.Platform.B2E);
        ds.setConnName("DS_XC");
        ds.setField("DIV_NO", DIV_NO);
        try {
            // findToMaps gives one map per row. The preset empty list is replaced by its result,
            // and a DataNotFoundException becomes ErrorInputException "no team data".
            rtnList = VOTool.findToMaps(ds, SQL_getTeamByDivNo_001);
        } catch (DataNotFoundException e) {
            throw new ErrorInputException("查無組別資料");
        }

        return rtnList;
    }

    /**
     * 輸入部門代號取得科別底下所有組別
     *
     * @param DIV_NO 單位代號
     * @return List<Map>
     * @throws ModuleException
     */
    public List<Map> getTeamByDivNo(String DIV_NO, String SOURCE_NM) throws ModuleException {

        List<Map> rtnList = new ArrayList<Map>();
        // Same query and error mapping as the single-argument version, on the connection named by
        // SOURCE_NM.
        DataSet ds = Transaction.getDataSet();
        ds.setConnName(SOURCE_NM);
        ds.setField("DIV_NO", DIV_NO);
        try {
            rtnList = VOTool.findToMaps(ds, SQL_getTeamByDivNo_001);
        } catch (DataNotFoundException e) {
            throw new ErrorInputException("查無組別資料");
        }

        return rtnList;
    }

    /**
     * 輸入原申請單編號與部門代號取得申請書名稱
     *
     * @param APPLY_NO 原申請單編號
     * @return String
     * @throws ModuleException
     */
    public String getApplyName(String APPLY_NO, String DIV_NO) throws ModuleException {

        // Stays "" if the search returns without a row and without throwing, so callers can get an
        // empty title instead of an exception.
        String applyName = "";
        DataSet ds = Transaction.getDataSet(TransactionHelper.Platform.B2E);
        ds.setConnName("DS_XC");
        ds.setField("APPLY_NO", APPLY_NO);
        ds.setField("DIV_NO", DIV_NO);
        try {
            // searchAndRetrieve fills ds with the result; rows are then read by stepping with
            // next().
            DBUtil.searchAndRetrieve(ds, SQL_getApplyName_001);
            // Only the first row is read; any further rows are ignored.
            if (ds != null && ds.next()) {
                // ObjectUtils.toString turns a null CEAPP_TTL into "", so a null title is returned
                // as "".
                applyName = ObjectUtils.toString(ds.getField("CEAPP_TTL"));
            }
        } catch (DataNotFoundException e) {
            throw new ErrorInputException("查無申請書資料");
        }

        return applyName;
    }

    /**
     * 輸入原申請單編號與部門代號取得申請書名稱
     *
     * @param APPLY_NO 原申請單編號
     * @return String
     * @throws ModuleException
     */
    public String getApplyName(String APPLY_NO, String DIV_NO, String SOURCE_NM) throws ModuleException {

        String applyName = "";
        DataSet ds = Transaction.getDataSet();
        ds.setConnName(SOURCE_NM);
        ds.setField("APPLY_NO", APPLY_NO);
        ds.setField("DIV_NO", DIV_NO);
        try {
            // Same lookup as above, bound to APPLY_NO and DIV_NO on the SOURCE_NM connection.
            DBUtil.searchAndRetrieve(ds, SQL_getApplyName_001);
            if (ds != null && ds.next()) {
                applyName = ObjectUtils.toString(ds.getField("CEAPP_TTL"));
            }
        } catch (DataNotFoundException e) {
            throw new ErrorInputException("查無申請書資料");
        }

        return applyName;
    }

    /**
     * 輸入部門代號取得專案資料
     *
     * @param DIV_NO 單位代號
     * @return List
     * @throws ModuleException
     */
    public List getProjectInfo(String DIV_NO) throws ModuleException {

        List dataList = new ArrayList();
        DataSet ds = Transaction.getDataSet(TransactionHelper.Platform.B2E);
        ds.setConnName("DS_XC");
        ds.setField("DIV_NO", DIV_NO);
        try {
            DBUtil.searchAndRetrieve(ds, SQL_getProjectInfo_001);
            // Each row becomes one map with PROJECT_NO and PROJECT_NM keys, in the order the query
            // returns them.
            while (ds != null && ds.next()) {
                String serialno = ObjectUtils.toString(ds.getField("serialno"));
                String owner_name = ObjectUtils.toString(ds.getField("owner_name"));
                String name = ObjectUtils.toString(ds.getField("name"));
                Map dataMap = new HashMap();
                dataMap.put("PROJECT_NO", serialno);
                // The display name joins three columns with " - ": serialno "A12", owner_name "X",
                // name "Y" gives "A12 - X - Y". A null owner_name becomes "", giving "A12 -  - Y".
                dataMap.put("PROJECT_NM", serialno + " - " + owner_name + " - " + name);
                dataList.add(dataMap);
            }
        } catch (DataNotFoundException e) {
            // A DataNotFoundException from the search becomes ErrorInputException "no case-filing
            // form data".
            throw new ErrorInputException("查無立案單資料");
        }

        return dataList;
    }

    /**
     * 輸入部門代號取得專案資料
     *
     * @param DIV_NO 單位代號
     * @return List
     * @throws ModuleException
     */
    public List getProjectInfo(String DIV_NO, String SOURCE_NM) throws ModuleException {

        List dataList = new ArrayList();
        DataSet ds = Transaction.getDataSet();
        ds.setConnName(SOURCE_NM);
        ds.setField("DIV_NO", DIV_NO);
        try {
            DBUtil.searchAndRetrieve(ds, SQL_getProjectInfo_001);
            // Same row-to-map loop as above, reading from the SOURCE_NM connection.
            while (ds != null && ds.next()) {
                String serialno = ObjectUtils.toString(ds.getField("serialno"));
                String owner_name = ObjectUtils.toString(ds.getField("owner_name"));
                String name = ObjectUtils.toString(ds.getField("name"));
                Map dataMap = new HashMap();
                dataMap.put("PROJECT_NO", serialno);
                dataMap.put("PROJECT_NM", serialno + " - " + owner_name + " - " + name);
                dataList.add(dataMap);
            }
        } catch (DataNotFoundException e) {
            throw new ErrorInputException("查無立案單資料");
        }

        return dataList;
    }

    /**
     * 輸入專案編號取得程式名稱
     *
     * @param PROJECT_NO 專案編號
     * @return List
     * @throws ModuleException
     */
    public List getProgramName(String PROJECT_NO) throws ModuleException {

        List dataList = new ArrayList();
        DataSet ds = Transaction.getDataSet(TransactionHelper.Platform.B2E);
        ds.setConnName("DS_XC");
        ds.setField("PROJECT_NO", PROJECT_NO);
        try {
            DBUtil.searchAndRetrieve(ds, SQL_getProgramName_001);
            // Collects the "element" column of every row as strings, with nulls turned into "".
            while (ds != null && ds.next()) {
                String element = ObjectUtils.toString(ds.getField("element"));
                dataList.add(element);
            }
        } catch (DataNotFoundException e) {
            // Uses the same "no case-filing form data" message as the project lookup.
            throw new ErrorInputException("查無立案單資料");
        }

        return dataList;
    }

    /**
     * 輸入專案編號取得程式名稱
     *
     * @param PROJECT_NO 專案編號
     * @return List
     * @throws ModuleException
     */
    public List getProgramName(String PROJECT_NO, String SOURCE_NM) throws ModuleException {

        List dataList = new ArrayList();
        // Same as the single-argument version, but the query runs on a default-platform DataSet
        // named by SOURCE_NM.
        DataSet ds = Transaction.getDataSet();
        ds.setConnName(SOURCE_NM);
        ds.setField("PROJECT_NO", PROJECT_NO);
        try {
            DBUtil.searchAndRetrieve(ds, SQL_getProgramName_001);
            while (ds != null && ds.next()) {
                String element = ObjectUtils.toString(ds.getField("element"));
                dataList.add(element);
            }
        } catch (DataNotFoundException e) {
            throw new ErrorInputException("查無立案單資料");
        }

        return dataList;
    }
}
