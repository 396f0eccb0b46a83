/*
 * Dagger factory for screen DAOs: get and provide both go through newInstance, which builds a new
 * ScreenDaoImpl on each call, while create always returns the one shared factory instance.
 */
package fr.fensavo.etudeseco.data.local.dao;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link ScreenDaoImpl}.
 */
public final class ScreenDaoImpl_Factory implements Factory {
    private static final ScreenDaoImpl_Factory INSTANCE = new ScreenDaoImpl_Factory();

    @Override
    public Object get() {
        return provide();
    }

    public ScreenDaoImpl provide() {
        return newInstance();
    }

    public static ScreenDaoImpl newInstance() {
        return new ScreenDaoImpl();
    }

    public static ScreenDaoImpl_Factory create() {
        return INSTANCE;
    }
}
