/*
 * Dagger factory for filter DAOs: get and provide both go through newInstance, which builds a new
 * FilterDaoImpl on each call, while create always returns the one shared factory instance.
 */
package fr.fensavo.etudeseco.data.local.dao;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link FilterDaoImpl}.
 */
public final class FilterDaoImpl_Factory implements Factory {
    private static final FilterDaoImpl_Factory INSTANCE = new FilterDaoImpl_Factory();

    @Override
    public Object get() {
        return provide();
    }

    public FilterDaoImpl provide() {
        return newInstance();
    }

    public static FilterDaoImpl newInstance() {
        return new FilterDaoImpl();
    }

    public static FilterDaoImpl_Factory create() {
        return INSTANCE;
    }
}
