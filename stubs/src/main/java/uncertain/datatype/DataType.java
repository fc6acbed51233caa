/*
 * Stand-in for the platform library's DataType, written from its callers in this project: the
 * data type of one plain value class, as DataTypeRegistry hands it out.
 */
package uncertain.datatype;

public class DataType {

    private final Class<?> javaType;

    DataType(Class<?> javaType) {
        this.javaType = javaType;
    }
}
