/*
 * Maps ShoppingCart objects to rows of the SHOPPING_CART table for greenDAO. Properties gives each
 * field's column index and name, and createTable and dropTable hold the matching SQL that
 * DaoMaster calls. When saving, greenDAO calls bindValues to fill statement parameters 1 to 8 in
 * column order. When loading, it calls readKey and readEntity with the cursor offset of the first
 * column. The key is the entity's own id field.
 */
package com.drataren.xunhao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOPPING_CART".
 */
public class ShoppingCartDao extends AbstractDao<ShoppingCart, Long> {

    public static final String TABLENAME = "SHOPPING_CART";

    /**
     * Ordinals 0 to 7 are the cursor positions read below, relative to the offset, and plus one
     * they are the bind indexes. Id is the primary key in column _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Price = new Property(3, double.class, "price", false, "PRICE");
        public final static Property Num = new Property(4, int.class, "num", false, "NUM");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        public final static Property IsStock = new Property(6, int.class, "isStock", false, "IS_STOCK");
        public final static Property Select = new Property(7, boolean.class, "select", false, "SELECT");
    }

    public ShoppingCartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id. TITLE and IMG may be NULL
        // while the other columns are NOT NULL. SELECT is quoted because it is an SQL keyword, and
        // booleans are stored as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CART\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"IMG\" TEXT," +
                "\"PRICE\" REAL NOT NULL ," +
                "\"NUM\" INTEGER NOT NULL ," +
                "\"STATE\" INTEGER NOT NULL ," +
                "\"IS_STOCK\" INTEGER NOT NULL ," +
                "\"SELECT\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CART\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCart entity) {
        // Resets parameters left from the previous entity, so a null title or image is bound as
        // SQL NULL rather than keeping an earlier value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getImg() != null) {
            stmt.bindString(3, entity.getImg());
        }
        stmt.bindDouble(4, entity.getPrice());
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getIsStock());
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getSelect() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCart entity) {
        // Same binding as the DatabaseStatement version. Both must change together if a column is
        // added or moved.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getImg() != null) {
            stmt.bindString(3, entity.getImg());
        }
        stmt.bindDouble(4, entity.getPrice());
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getIsStock());
        stmt.bindLong(8, entity.getSelect() ? 1L : 0L);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column, at the given offset.
        return cursor.getLong(offset);
    }

    @Override
    protected ShoppingCart readEntity(Cursor cursor, int offset) {
        // NULL text becomes null, and SELECT reads true for any non-zero value.
        return new ShoppingCart(cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getDouble(offset + 3), cursor.getInt(offset + 4), cursor.getInt(offset + 5),
                cursor.getInt(offset + 6), cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected void readEntity(Cursor cursor, ShoppingCart entity, int offset) {
        // Fills an existing object in place, using the same column positions as the constructor
        // path above.
        entity.setId(cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.getDouble(offset + 3));
        entity.setNum(cursor.getInt(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setIsStock(cursor.getInt(offset + 6));
        entity.setSelect(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ShoppingCart entity, long rowId) {
        // Because _id is the SQLite row id, rowId equals the id that was bound, so the entity
        // keeps its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShoppingCart entity) {
        // Returns null only for a null entity. A stored row's key is never null because id is a
        // primitive.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ShoppingCart entity) {
        // Always throws, so any greenDAO call that asks whether an entity has a key, such as save,
        // fails for this entity. Callers choose insert, insertOrReplace or update themselves.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows and refill objects in place.
        return true;
    }
}
