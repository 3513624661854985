/*
 * Maps ICD10 rows to ICD10 objects and back for greenDAO. Properties fixes each column's position,
 * readEntity and readKey pull values from a cursor from a given offset onward, and the two
 * bindValues methods fill a statement at 1-based parameter indices. The key is the nullable _id,
 * copied back from the row id after an insert.
 */
package com.selsarix.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selsarix.database.ICD10;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to the ICD10 table (columns _id, content, content_en, SEX, MICD, MTJI).
 */
public class ICD10Dao extends AbstractDao<ICD10, Long> {

    public static final String TABLENAME = "ICD10";

    /** The table's columns, in the order of its CREATE statement. */
    public static class Properties {
        /**
         * The ordinals 0 to 5 are the offsets readEntity adds to its cursor offset. The statement
         * indices in bindValues are these ordinals plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
        public final static Property Content_en = new Property(2, String.class, "content_en", false, "content_en");
        public final static Property SEX = new Property(3, int.class, "SEX", false, "SEX");
        public final static Property MICD = new Property(4, String.class, "MICD", false, "MICD");
        public final static Property MTJI = new Property(5, String.class, "MTJI", false, "MTJI");
    }

    public ICD10Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected ICD10 readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so that SQL NULL becomes Java null. SEX is
        // read with getInt alone, because the field is a primitive int.
        return new ICD10(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column, and a NULL there yields a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, ICD10 entity, int offset) {
        // Fills an existing object in place, using the same column layout as the constructor form
        // above.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent_en(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSEX(cursor.getInt(offset + 3));
        entity.setMICD(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMTJI(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ICD10 entity) {
        // Clearing first means a null field leaves its parameter unbound, and so NULL. Without it,
        // a reused statement would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite assigns the row id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getContent());
        bindText(stmt, 3, entity.getContent_en());
        stmt.bindLong(4, entity.getSEX());
        bindText(stmt, 5, entity.getMICD());
        bindText(stmt, 6, entity.getMTJI());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ICD10 entity) {
        // Same bindings as the DatabaseStatement form, for the platform SQLiteStatement, with the
        // null checks written inline.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.getContent() != null) {
            stmt.bindString(2, entity.getContent());
        }
        if (entity.getContent_en() != null) {
            stmt.bindString(3, entity.getContent_en());
        }
        stmt.bindLong(4, entity.getSEX());
        if (entity.getMICD() != null) {
            stmt.bindString(5, entity.getMICD());
        }
        if (entity.getMTJI() != null) {
            stmt.bindString(6, entity.getMTJI());
        }
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(ICD10 entity, long rowId) {
        // If SQLite assigns row id 42 to an insert, the entity's id becomes 42 and 42 is returned
        // as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ICD10 entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(ICD10 entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
