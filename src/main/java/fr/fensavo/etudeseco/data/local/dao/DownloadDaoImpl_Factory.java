/*
 * Dagger factory for download DAOs: get and provide both go through newInstance, which builds a
 * new DownloadDaoImpl on each call, while create always returns the one shared factory instance.
 */
package fr.fensavo.etudeseco.data.local.dao;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link DownloadDaoImpl}.
 */
public final class DownloadDaoImpl_Factory implements Factory {
    private static final DownloadDaoImpl_Factory INSTANCE = new DownloadDaoImpl_Factory();

    @Override
    public Object get() {
        return provide();
    }

    public DownloadDaoImpl provide() {
        return newInstance();
    }

    public static DownloadDaoImpl newInstance() {
        return new DownloadDaoImpl();
    }

    public static DownloadDaoImpl_Factory create() {
        return INSTANCE;
    }
}
