/*
 * Keeps in-memory picker state for the app process in plain get/set pairs. It holds the search
 * form's region, hospital, department and typed keyword, a second "Z" set of region, hospital and
 * department for the profile, the current address, and a list of address parts. Screens share
 * these values through the application object. Nothing is saved, so the values last only as long
 * as the process, and the getters return null until set, except the list, which starts empty.
 */
package com.zenlevio.common;

import com.zenlevio.common.address.Address;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * The application named in the manifest. It holds the choices of the picker screens in memory:
 * the search form's region, hospital, department and keyword, the profile's "Z" choices, and the
 * address parts the address picker collects.
 */
public class App extends RongApp {
    /**
     * Each field has a Z field of the same type. The two are set independently, so a choice stored
     * in one leaves the other unchanged.
     */
    private Region mCurrentRegion;
    private Region mCurrentRegionZ;
    private Hospital mCurrentHospital;
    private Hospital mCurrentHospitalZ;
    private Department mCurrentDepartment;
    private Department mCurrentDepartmentZ;
    private String mCurrentInput;
    private Address mCurrentAddress;
    /**
     * The getter hands out this list itself, so callers add and remove parts in place. This class
     * never replaces it.
     */
    private List<String> mAddressDetail = new ArrayList<>();

    public Region getCurrentRegion() {
        return mCurrentRegion;
    }

    public void setCurrentRegion(Region region) {
        mCurrentRegion = region;
    }

    public Region getCurrentRegionZ() {
        return mCurrentRegionZ;
    }

    public void setCurrentRegionZ(Region region) {
        mCurrentRegionZ = region;
    }

    public Hospital getCurrentHospital() {
        return mCurrentHospital;
    }

    public void setCurrentHospital(Hospital hospital) {
        mCurrentHospital = hospital;
    }

    public Hospital getCurrentHospitalZ() {
        return mCurrentHospitalZ;
    }

    public void setCurrentHospitalZ(Hospital hospital) {
        mCurrentHospitalZ = hospital;
    }

    public Department getCurrentDepartment() {
        return mCurrentDepartment;
    }

    public void setCurrentDepartment(Department department) {
        mCurrentDepartment = department;
    }

    public Department getCurrentDepartmentZ() {
        return mCurrentDepartmentZ;
    }

    public void setCurrentDepartmentZ(Department department) {
        mCurrentDepartmentZ = department;
    }

    public String getCurrentInput() {
        return mCurrentInput;
    }

    public void setCurrentInput(String input) {
        mCurrentInput = input;
    }

    public Address getCurrentAddress() {
        return mCurrentAddress;
    }

    public void setCurrentAddress(Address address) {
        mCurrentAddress = address;
    }

    public List<String> getAddressDetail() {
        return mAddressDetail;
    }
}
