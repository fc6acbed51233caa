/*
 * Stand-in for the platform library's DataTypeRegistry, written from its callers in this project:
 * a registry of the plain value types; any other class has no data type.
 */
package uncertain.datatype;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class DataTypeRegistry {

    private static final DataTypeRegistry INSTANCE = new DataTypeRegistry();

    private final Map<Class<?>, DataType> dataTypes = new HashMap<>();

    private DataTypeRegistry() {
        Class<?>[] types = {String.class, Byte.class, Short.class, Integer.class, Long.class, Float.class,
                Double.class, BigDecimal.class, BigInteger.class, Boolean.class, Character.class,
                java.util.Date.class, java.sql.Date.class, java.sql.Time.class, java.sql.Timestamp.class};
        for (Class<?> type : types) {
            dataTypes.put(type, new DataType(type));
        }
    }

    public static DataTypeRegistry getInstance() {
        return INSTANCE;
    }

    public DataType getDataType(Class<?> type) {
        return dataTypes.get(type);
    }
}
