// Stand-in for the ActiveAndroid ORM (com.activeandroid): a row of the table named by the subclass's @Table, one column per @Column field.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public abstract class Model {

    private static final Set<Class<?>> CREATED = new HashSet<>();

    private Long mId;

    public final Long getId() {
        return mId;
    }

    /** The table of a model class, made if it doesn't exist yet. */
    public static synchronized String tableOf(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        if (CREATED.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name())
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            // Only public fields become columns here, while ActiveAndroid also takes non-public
            // @Column fields.
            for (Field field : type.getFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
            SQLiteDatabase db = ActiveAndroid.getDatabase();
            db.execSQL(sql.append(')').toString());
        }
        return table.name();
    }

    private static String sqlType(Class<?> type) {
        if (type == long.class || type == int.class || type == boolean.class
                || type == Long.class || type == Integer.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    /** A new model of the given class holding the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).loadFromCursor(cursor);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't load " + type.getName(), e);
        }
    }

    /** Fills this model's @Column fields from the cursor's current row. */
    private void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        int idIndex = cursor.getColumnIndex("Id");
        mId = idIndex < 0 || cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
        // Only public fields are filled. Fields that aren't numbers, booleans or strings stay
        // unset, while ActiveAndroid also loads types such as dates, enums and related models.
        for (Field field : getClass().getFields()) {
            Column column = field.getAnnotation(Column.class);
            int index = column == null ? -1 : cursor.getColumnIndex(column.name());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == long.class || type == Long.class) {
                field.set(this, cursor.getLong(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(this, cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(this, cursor.getInt(index) != 0);
            } else if (type == double.class || type == Double.class) {
                field.set(this, cursor.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                field.set(this, cursor.getFloat(index));
            } else if (type == String.class) {
                field.set(this, cursor.getString(index));
            }
        }
    }
}
