// Small replacement of GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn.library.greendao),
// written from this app's callers over greendao 3.3.0: keeps the rows of the given DAOs' tables
// across a schema upgrade. Each existing table is copied to a temporary table, the listener drops
// and re-creates all tables, then the columns that old and new tables share are copied back (new
// NOT NULL number/boolean columns get 0) and the temporary tables are dropped. Only table and
// column names (identifiers from the DAOs) go into the SQL; row values are copied inside SQLite.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> c : daoClasses) configs.add(new DaoConfig(db, c));
        List<String> copied = new ArrayList<>();
        for (DaoConfig config : configs) {
            if (!tableExists(db, config.tablename)) continue;
            String temp = config.tablename + TEMP_SUFFIX;
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(config.tablename));
            copied.add(config.tablename);
        }
        // A null listener throws here, after the temporary tables exist; the library instead drops
        // and re-creates the given DAOs' tables itself.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            if (!copied.contains(config.tablename)) continue;
            String temp = config.tablename + TEMP_SUFFIX;
            List<String> oldColumns = columns(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Property p : config.properties) {
                String value;
                if (oldColumns.contains(p.columnName)) value = quote(p.columnName);
                else if (p.type.isPrimitive()) value = "0"; // a new NOT NULL column
                else continue;
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append(quote(p.columnName));
                select.append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + into + ") SELECT " + select
                        + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(c.getColumnNames()));
        }
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
