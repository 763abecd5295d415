import java.util.ArrayList;
import java.util.List;

/**
 * Prints the id that R gives each type/name argument, in hex, for example
 * {@code layout/mainlayout string/ok styleable/MapAttrs}. Run from the project's root
 * after the build: {@code java -cp target/classes example/ShowResourceIds.java <type/name>...}
 */
public class ShowResourceIds {

    public static void main(String[] args) {
        for (String arg : args) {
            System.out.println(arg + " = " + lookUp(arg));
        }
    }

    private static String lookUp(String arg) {
        int slash = arg.indexOf('/');
        if (slash < 0) {
            return "no such resource";
        }
        try {
            Class<?> type = Class.forName("com.tallebex.multivarka.android.R$" + arg.substring(0, slash));
            Object value = type.getField(arg.substring(slash + 1)).get(null);
            if (value instanceof int[]) {
                List<String> ids = new ArrayList<>();
                for (int id : (int[]) value) {
                    ids.add(hex(id));
                }
                return ids.toString();
            }
            return hex((Integer) value);
        } catch (ReflectiveOperationException e) {
            return "no such resource";
        }
    }

    private static String hex(int id) {
        return String.format("0x%08x", id);
    }
}
