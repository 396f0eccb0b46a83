/*
 * Dagger factory for tag DAOs: get and provide both go through newInstance, which builds a new
 * TagDaoImpl on each call, while create always returns one shared factory.
 */
package fr.fensavo.etudeseco.data.local.dao;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link TagDaoImpl}.
 */
public final class TagDaoImpl_Factory implements Factory {
    private static final TagDaoImpl_Factory INSTANCE = new TagDaoImpl_Factory();

    @Override
    public Object get() {
        return provide();
    }

    public TagDaoImpl provide() {
        return newInstance();
    }

    public static TagDaoImpl newInstance() {
        return new TagDaoImpl();
    }

    public static TagDaoImpl_Factory create() {
        return INSTANCE;
    }
}
