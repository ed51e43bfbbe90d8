package com.zenlevio.common.ui.activity;

import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.models.entities.Department;

/**
 * The department picker for the profile: the choice goes to App's "Z" department.
 */
public class DeptZActivity extends DeptActivity {

    @Override
    protected void startLevel(Department dept) {
        Navigator.startDeptZ(this, parentClazz, dept);
    }

    @Override
    protected void select(Department dept) {
        ((App) App.getInstance()).setCurrentDepartmentZ(dept);
    }
}
