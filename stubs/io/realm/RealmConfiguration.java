// Stand-in for io.realm.RealmConfiguration (Realm Java 10.15.1): what a Realm is opened with; the file
// name picks the in-memory store, the rest is used when that store is first opened or opened again.
package io.realm;

import io.realm.rx.RealmObservableFactory;
import io.realm.rx.RxObservableFactory;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;
    private final String path;
    /**
     * Only the key's equality with the one the store was first opened with is checked here, and no
     * data is ever encrypted with it, unlike Realm, which encrypts the file with this key.
     */
    private final byte[] key;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final Realm.Transaction initialDataTransaction;
    private final RxObservableFactory rxFactory;

    private RealmConfiguration(Builder builder) {
        realmFileName = builder.fileName;
        path = new java.io.File(Realm.getApplicationContext().getFilesDir(), realmFileName).getPath();
        key = builder.key;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        initialDataTransaction = builder.initialDataTransaction;
        rxFactory = builder.rxFactory != null ? builder.rxFactory : new RealmObservableFactory(false);
    }

    /** The file's place in the app's files folder: each app instance has its own stores. */
    public String getPath() {
        return path;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public byte[] getEncryptionKey() {
        return key == null ? null : key.clone();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public Realm.Transaction getInitialDataTransaction() {
        return initialDataTransaction;
    }

    public RxObservableFactory getRxFactory() {
        return rxFactory;
    }

    public static class Builder {
        private String fileName = DEFAULT_REALM_NAME;
        private byte[] key;
        private long schemaVersion;
        private RealmMigration migration;
        private Realm.Transaction initialDataTransaction;
        private RxObservableFactory rxFactory;

        public Builder() {
            if (Realm.getApplicationContext() == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            fileName = filename;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null) {
                throw new IllegalArgumentException("A non-null key must be provided");
            }
            if (key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes. Yours was: " + key.length);
            }
            this.key = key.clone();
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder initialData(Realm.Transaction transaction) {
            initialDataTransaction = transaction;
            return this;
        }

        public Builder rxFactory(RxObservableFactory factory) {
            if (factory == null) {
                throw new IllegalArgumentException("The provided Rx Observable factory must not be null.");
            }
            rxFactory = factory;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
