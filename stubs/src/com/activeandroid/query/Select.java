// Stand-in for the ActiveAndroid ORM (com.activeandroid): a SELECT over one model's table.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public class Select {

    private Class<? extends Model> type;
    private String orderBy;

    public Select from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    /** An ORDER BY clause, e.g. "time ASC". */
    public Select orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** A row limit; executeSingle reads a single row whatever it is. */
    public Select limit(int limit) {
        return this;
    }

    /** The first matching row as a model, or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        String table = Model.tableOf(type);
        try (Cursor cursor = ActiveAndroid.getDatabase().query(table, null, null, null, null, null,
                orderBy, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return (T) Model.load(type, cursor);
        }
    }
}
