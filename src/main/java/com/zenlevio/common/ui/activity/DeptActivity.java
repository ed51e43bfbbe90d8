package com.zenlevio.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.server.DeptDataSource;
import com.zenlevio.common.ui.viewholder.DeptViewHolder;

/**
 * Department picker of the doctor search, in two levels: the primary departments, then (this
 * screen again, given the department) its sub-departments. The choice is stored on App and the
 * screen goes up to parentClazz, or to the manifest's parent when parentClazz names no activity.
 */
public class DeptActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Data1Adapter<Department> mAdapter;
    protected String parentClazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        parentClazz = getIntent().getStringExtra("extra_parent_clazz");
        Department dept = Navigator.getDept(getIntent());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Department.class, DeptViewHolder.class);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataChanged(dept == null ? DeptDataSource.getInstance().getPrimaryDepts()
                : DeptDataSource.getInstance().getSecondaryDepts(dept), true);
    }

    @Override
    public void onItemClick(int position, View view) {
        Department dept = mAdapter.get(position);
        if (!dept.isSecondary() && DeptDataSource.getInstance().getSecondaryDepts(dept) != null) {
            startLevel(dept);
        } else {
            select(dept);
            NavUtils.navigateUpFromSameTask(this);
        }
    }

    protected void startLevel(Department dept) {
        Navigator.startDept(this, parentClazz, dept);
    }

    protected void select(Department dept) {
        ((App) App.getInstance()).setCurrentDepartment(dept);
    }

    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        if (!TextUtils.isEmpty(parentClazz)) {
            try {
                Class<?> clazz = Class.forName(parentClazz);
                if (Activity.class.isAssignableFrom(clazz)) {
                    return new Intent(this, clazz);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.getParentActivityIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancle) {
            select(null);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
