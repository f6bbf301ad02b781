// Stand-in for LitePal: a small ORM over android.database.sqlite, one table per model class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase db;

    public static void initialize(Context context) {
        // The file name is fixed and litepal.xml is never read, so the name, version and mapping
        // list set there have no effect.
        db = context.getApplicationContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** where(clause, arg1, arg2 ...): the clause holds ? for each arg. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db.update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db.delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static boolean insert(Object model) {
        try {
            ContentValues values = new ContentValues();
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) values.putNull(field.getName());
                else if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
                else values.put(field.getName(), value.toString());
            }
            long id = db.insert(table(model.getClass()), null, values);
            if (id == -1) return false;
            Field idField = idField(model.getClass());
            if (idField != null) {
                if (idField.getType() == long.class) idField.setLong(model, id);
                else idField.setInt(model, (int) id);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static class FluentQuery {
        private final String[] conditions;
        private String orderBy;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public FluentQuery order(String column) {
            orderBy = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> list = new ArrayList<>();
            try (Cursor cursor = db.query(table(modelClass), null, clause(conditions), args(conditions),
                    null, null, orderBy == null ? "id" : orderBy)) {
                while (cursor.moveToNext()) list.add(read(cursor, modelClass));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return list;
        }

        /** The last row of the result, or null. */
        public <T> T findLast(Class<T> modelClass) {
            List<T> list = find(modelClass);
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }

    private static String clause(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Builds an object of the class with its first constructor (default arguments), then fills its fields. */
    private static <T> T read(Cursor cursor, Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Class<?>[] types = constructor.getParameterTypes();
        Object[] initArgs = new Object[types.length];
        for (int i = 0; i < types.length; i++) initArgs[i] = defaultValue(types[i]);
        T model = modelClass.cast(constructor.newInstance(initArgs));
        List<Field> fields = columns(modelClass);
        Field idField = idField(modelClass);
        if (idField != null) fields.add(idField);
        for (Field field : fields) {
            int index = cursor.getColumnIndexOrThrow(field.getName());
            if (cursor.isNull(index)) {
                if (!field.getType().isPrimitive()) field.set(model, null);
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) field.set(model, cursor.getString(index));
            else if (type == int.class || type == Integer.class) field.set(model, cursor.getInt(index));
            else if (type == long.class || type == Long.class) field.set(model, cursor.getLong(index));
            else if (type == boolean.class || type == Boolean.class) field.set(model, cursor.getInt(index) != 0);
            else if (type == double.class || type == Double.class) field.set(model, cursor.getDouble(index));
            else field.set(model, cursor.getFloat(index));
        }
        return model;
    }

    private static Object defaultValue(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    private static Field idField(Class<?> modelClass) {
        try {
            Field field = modelClass.getDeclaredField("id");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** The stored fields: non-static fields of a supported type, without id. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("id") || sqlType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    /**
     * Only strings, numbers and booleans get columns; dates, byte arrays and linked models, which
     * LitePal stores, are silently left out.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        return null;
    }

    /** The table of the class (its simple name in lower case), created on first use. */
    private static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase();
        // An existing table is never altered, so a field added to a model later has no column and
        // reading it throws; LitePal upgrades tables when the database version rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            // Only nullable of @Column is applied; unique, defaultValue and ignore have no effect.
            if (column != null && !column.nullable()) sql.append(" NOT NULL");
        }
        db.execSQL(sql.append(')').toString());
        return name;
    }
}
