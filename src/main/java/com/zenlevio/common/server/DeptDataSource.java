/*
 * Loads the department list once from a JSON asset and keeps it split by level. The first
 * getInstance call builds the single instance, and its constructor parses the asset. After that
 * the getters only read the two in-memory collections. Departments with no parent go to the
 * primary list, departments with a parent and grade 2 are grouped under the parent's id, and all
 * others are dropped.
 */
package com.zenlevio.common.server;

import android.support.v4.util.SparseArrayCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.models.entities.Department;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DeptDataSource {

    private static final String DEPARTMENTS = "dapartments";

    private ArrayList<Department> mPrimaryDepts = new ArrayList<>();

    private SparseArrayCompat<ArrayList<Department>> mSecondaryDepts = new SparseArrayCompat<>();

    /**
     * The JVM initialises this holder, and so reads the asset, only on the first getInstance call,
     * and does so once even across threads.
     */
    private static class SingletonHolder {
        public static final DeptDataSource INSTANCE = new DeptDataSource();
    }

    public static DeptDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DeptDataSource() {
        initialize();
    }

    /**
     * Nothing is cleared first, so a further call adds every department again.
     */
    public void initialize() {
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = BaseApp.getAppContext().getResources()
                    .getAssets()
                    .open(DEPARTMENTS);
            reader = new BufferedReader(new InputStreamReader(in));

            Gson gson = new Gson();
            java.lang.reflect.Type collectionType = new TypeToken<List<Department>>(){}.getType();
            List<Department> list = gson.fromJson(reader, collectionType);
            for (Department dep : list) {
                if (dep.parentDeptId == null) {
                    mPrimaryDepts.add(dep);
                } else {
                    if (dep.deptGrade == 2) {
                        // A list of size zero can only be the fresh default, because a stored list
                        // always gets an entry right after it is added. For example, two grade-2
                        // departments with parent 7 end up in one list under key 7.
                        ArrayList<Department> subDeps = mSecondaryDepts.get(dep.parentDeptId, new ArrayList<Department>());
                        if (subDeps.size() == 0) {
                            mSecondaryDepts.append(dep.parentDeptId, subDeps);
                        }
                        subDeps.add(dep);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

    }

    public ArrayList<Department> getPrimaryDepts() {
        return mPrimaryDepts;
    }

    /**
     * Returns null when the department has no grade-2 children.
     */
    public ArrayList<Department> getSecondaryDepts(Department dept) {
        return mSecondaryDepts.get(dept.deptId);
    }
}
