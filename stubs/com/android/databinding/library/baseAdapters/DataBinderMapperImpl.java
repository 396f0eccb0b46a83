/*
 * Stand-in for com.android.databinding.library.baseAdapters.DataBinderMapperImpl, the mapper that the
 * data binding 3.x build generates for the binding adapters library (absent from adapters 1.3.1).
 * That library has no layouts and only the BR id 0, "_all".
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
