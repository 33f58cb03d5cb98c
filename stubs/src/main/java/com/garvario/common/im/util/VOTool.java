/*
 * Stand-in for the framework's VOTool, which no registry serves: runs a named SQL statement and
 * returns its rows as Maps.
 */
package com.garvario.common.im.util;

import com.garvario.common.exception.DataNotFoundException;
import com.garvario.common.exception.ModuleException;
import com.garvario.common.util.db.DBUtil;
import com.igsapp.db.DataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VOTool {

    public static Map findOneToMap(DataSet ds, String key) throws ModuleException {
        return findToMaps(ds, key).get(0);
    }

    public static List<Map> findToMaps(DataSet ds, String key) throws ModuleException {
        DBUtil.searchAndRetrieve(ds, key);
        List<Map> rtnList = new ArrayList<Map>();
        while (ds.next()) {
            rtnList.add(ds.getRow());
        }
        if (rtnList.isEmpty()) {
            throw new DataNotFoundException("查無資料");
        }
        return rtnList;
    }
}
