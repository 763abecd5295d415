/*
 * Checks by reflection that the generated R class keeps its resource ids consistent. In each
 * nested class except styleable, every static int id must have package byte 0x7f and the class's
 * single type byte, and must differ from every other id. No two classes may share a type byte, and
 * nine classes are expected. A second test checks that each MapAttrs_ index field names an attr
 * whose id sits at that index in the MapAttrs array.
 */
package com.tallebex.multivarka.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class ResourceTableTest {

    /**
     * Only static int fields are kept, so int[] fields such as MapAttrs are skipped.
     */
    private static List<Field> intFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                fields.add(field);
            }
        }
        return fields;
    }

    @Test
    public void idsFollowAaptSchemeWithOneTypeBytePerClassAndNoRepeats() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Set<Integer> typeBytes = new HashSet<>();
        int classes = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            classes++;
            Integer typeByte = null;
            for (Field field : intFields(type)) {
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                // The unsigned shift leaves just the top byte, so 0x7f0b0002 yields 0x7f.
                assertEquals(where + " package byte", 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The class's first id fixes its type byte: 0x7f0b0002 gives 0x0b.
                    typeByte = (id >> 16) & 0xff;
                }
                assertEquals(where + " type byte", (int) typeByte, (id >> 16) & 0xff);
                assertTrue(where + " repeats an id", ids.add(id));
            }
            assertTrue(type.getSimpleName() + " shares its type byte", typeBytes.add(typeByte));
        }
        assertEquals(9, classes);
    }

    @Test
    public void mapAttrsIndexesPointAtTheirAttrs() throws Exception {
        String prefix = "MapAttrs_";
        int indexes = 0;
        for (Field field : intFields(R.styleable.class)) {
            assertTrue(field.getName(), field.getName().startsWith(prefix));
            String name = field.getName().substring(prefix.length());
            Field attr = R.attr.class.getField(name);
            assertEquals(field.getName(), attr.getInt(null), R.styleable.MapAttrs[field.getInt(null)]);
            indexes++;
        }
        int attrs = intFields(R.attr.class).size();
        // Matching counts tie both the array length and the number of index fields to the number
        // of attrs.
        assertEquals(attrs, R.styleable.MapAttrs.length);
        assertEquals(attrs, indexes);
    }
}
