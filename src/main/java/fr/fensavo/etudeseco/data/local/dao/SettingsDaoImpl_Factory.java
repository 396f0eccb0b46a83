/*
 * Dagger factory for settings DAOs: get and provide both go through newInstance, which builds a
 * new SettingsDaoImpl on each call, while create always returns the one shared factory instance.
 */
package fr.fensavo.etudeseco.data.local.dao;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link SettingsDaoImpl}.
 */
public final class SettingsDaoImpl_Factory implements Factory {
    private static final SettingsDaoImpl_Factory INSTANCE = new SettingsDaoImpl_Factory();

    @Override
    public Object get() {
        return provide();
    }

    public SettingsDaoImpl provide() {
        return newInstance();
    }

    public static SettingsDaoImpl newInstance() {
        return new SettingsDaoImpl();
    }

    public static SettingsDaoImpl_Factory create() {
        return INSTANCE;
    }
}
